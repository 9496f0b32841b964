#!/usr/bin/env python3
"""unpack-aars.py TARGET: unpacks each TARGET/aar-files/GROUP.ARTIFACT.aar into TARGET/aars/GROUP.ARTIFACT
(res, AndroidManifest.xml, R.txt, assets for aapt) and its classes.jar and libs/*.jar into TARGET/classes."""
import glob, io, os, sys, zipfile

target = sys.argv[1]
classes = os.path.join(target, "classes")
os.makedirs(classes, exist_ok=True)
for aar in sorted(glob.glob(os.path.join(target, "aar-files", "*.aar"))):
    out = os.path.join(target, "aars", os.path.basename(aar)[:-4])
    stamp = os.path.join(out, ".unpacked")
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar):
        continue
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                with zipfile.ZipFile(io.BytesIO(z.read(name))) as jar:
                    for entry in jar.namelist():
                        if entry.startswith("META-INF/") and not entry.endswith(".kotlin_module"):
                            continue
                        if not entry.endswith("/"):
                            jar.extract(entry, classes)
    open(stamp, "w").close()
