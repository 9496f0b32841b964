#!/usr/bin/env python3
"""pin-ids.py: after a build whose R id check failed, pins in src/main/res/values/public.xml the id of each
resource that aapt defined (app/target/aapt/R.txt) and that a hand-kept R.java of the sources names,
with the R.java's id; an `id` pinned so is also declared in values/ids.xml. Run from the project root."""
import glob, os, re

held = {}
for f in glob.glob("src/main/java/**/R.java", recursive=True):
    kind = None
    for line in open(f):
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            kind = m.group(1)
        m = re.match(r"\s*public static (?:final )?int (\w+) = (0x[0-9a-fA-F]+|\d+);", line)
        if m and kind and kind != "attr":  # aapt v1 wants attr as the first type; 0x7f04 can't be pinned
            held[(kind, m.group(1))] = "0x%08x" % int(m.group(2), 0)
defined = set()
for line in open("app/target/aapt/R.txt"):
    p = line.split(" ")
    if p[0] == "int" and p[1] != "styleable":
        defined.add((p[1], p[2]))
public = "src/main/res/values/public.xml"
old = {}
if os.path.exists(public):
    for m in re.finditer(r'<public type="(\w+)" name="([^"]+)" id="(0x[0-9a-f]+)"', open(public).read()):
        old[(m.group(1), m.group(2))] = m.group(3)
styles = {}  # R names a style with '_' where its resource name may have '.'
for f in glob.glob("src/main/res/values*/*.xml"):
    for n in re.findall(r'<style name="([^"]+)"', open(f).read()):
        styles[n.replace(".", "_")] = n
pins = {(t, styles.get(n, n) if t == "style" else n): v for (t, n), v in held.items() if (t, n) in defined}
pins.update({k: v for k, v in old.items() if k not in pins and k[0] != "attr"})
with open(public, "w") as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- ids of the hand-kept R.java files (build/pin-ids.py) -->\n<resources>\n')
    for (t, n), v in sorted(pins.items()):
        f.write(f'    <public type="{t}" name="{n}" id="{v}" />\n')
    f.write("</resources>\n")
ids = sorted(n for t, n in pins if t == "id")
with open("src/main/res/values/ids.xml", "w") as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + "".join(f'    <item type="id" name="{n}" />\n' for n in ids) + "</resources>\n")
print(f"{len(pins)} ids pinned")
