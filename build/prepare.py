#!/usr/bin/env python3
"""Build step of the app module (run by Maven at generate-sources): prepare.py ROOT TARGET

1. copies src/main/java, less the files that pending.txt lists, and the stand-ins of stubs/java to TARGET/src-main;
2. compiles src/main/res with Debian's aapt (v1) together with the resources of every unpacked AAR
   (android-deps, android-test-deps), after rewriting what aapt v1 can't read, into
   TARGET/aapt/resources.ap_, the app's R class and R.txt;
3. writes an R class per AAR package from the AAR's R.txt with the ids aapt assigned;
4. checks that the hand-kept R.java files of the sources hold the ids that aapt assigned;
5. points Robolectric at the resource apk and manifest (test_config.properties).
"""
import glob, os, re, shutil, subprocess, sys
import xml.etree.ElementTree as ET

ROOT, TARGET = (os.path.abspath(a) for a in sys.argv[1:3])
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.is.android"
EXTRA_PACKAGES = ["com.calberio.core", "com.calberio.menu", "com.calberio.instantbase.actions", "com.calberio.instantbase.rocket",
                  "com.calberio.maps", "com.calberio.sdk", "com.calberio.homearoundme.widgets",
                  "com.calberio.homearoundme.widgets.favorites", "com.is.android.favorites"]  # modules whose R the sources import but don't hold


def pending():
    out = set()
    path = os.path.join(ROOT, "pending.txt")
    if os.path.exists(path):
        for line in open(path):
            line = line.split(" #", 1)[0].strip()
            if line and not line.startswith("#"):
                out.add(line)
    return out


def copy_sources():
    dst = os.path.join(TARGET, "src-main")
    left_out = pending()
    shutil.rmtree(dst, ignore_errors=True)
    for src in (os.path.join(ROOT, "src/main/java"), os.path.join(ROOT, "stubs/java")):
        copy_tree(src, dst, left_out)


def copy_tree(src, dst, left_out):
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), ROOT)
            if rel in left_out:
                continue
            out = os.path.join(dst, os.path.relpath(os.path.join(d, f), src))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            shutil.copy2(os.path.join(d, f), out)


def aar_dirs():
    """The unpacked AARs, each library before the libraries it depends on (declaration order)."""
    dirs = []
    for module in ("android-deps", "android-test-deps"):
        tree = ET.parse(os.path.join(ROOT, module, "pom.xml"))
        ns = {"m": "http://maven.apache.org/POM/4.0.0"}
        for dep in tree.getroot().find("m:dependencies", ns).findall("m:dependency", ns):
            if dep.findtext("m:type", "", ns) != "aar":
                continue
            g, a = dep.findtext("m:groupId", "", ns), dep.findtext("m:artifactId", "", ns)
            d = os.path.join(ROOT, module, "target", "aars", f"{g}.{a}")
            if not os.path.isdir(d):
                d = os.path.join(ROOT, module, "target", "aars", a)
            if os.path.isdir(d):
                dirs.append(d)
    return dirs


NEW_API = re.compile(r"-v(\d+)$")


def fix_values(text, macros):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro name="[^"]+">.*?</macro>', "", text, flags=re.S)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', "", text)

    def styleable(m):
        seen, out = set(), []
        for line in re.split(r"(?=<attr )", m.group(0)):
            tag = re.match(r"<attr\b[^>]*>", line)
            name = tag and re.search(r'name="([^"]+)"', tag.group(0))
            if name:
                if name.group(1) in seen:
                    line = re.sub(r"<attr\b[^>]*?(/>|>.*?</attr>)", "", line, count=1, flags=re.S)
                elif name.group(1).startswith("android:"):
                    line = line.replace(tag.group(0), re.sub(r'\s+format="[^"]*"', "", tag.group(0)), 1)
                seen.add(name.group(1))
            out.append(line)
        return "".join(out)
    text = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)
    return re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)


def copy_res(src, dst):
    macros = {}
    for f in glob.glob(os.path.join(src, "values*", "*.xml")):
        for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', open(f, encoding="utf-8").read(), re.S):
            macros[m.group(1)] = m.group(2).strip()
    for d in sorted(os.listdir(src)):
        api = NEW_API.search(d)
        if api and int(api.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dst, d), exist_ok=True)
        for f in os.listdir(os.path.join(src, d)):
            s, t = os.path.join(src, d, f), os.path.join(dst, d, f)
            if not f.endswith(".xml"):
                shutil.copy2(s, t)
                continue
            text = open(s, encoding="utf-8").read()
            if d.startswith("values"):
                text = fix_values(text, macros)
            else:
                text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
                text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
                if d.startswith("layout"):
                    text = text.replace('"@id/', '"@+id/')
            open(t, "w", encoding="utf-8").write(text)


def package_of(manifest):
    return ET.parse(manifest).getroot().get("package")


def read_symbols(path):
    """R.txt -> {(type, name): (java type, value)}"""
    out = {}
    for line in open(path):
        parts = line.split(" ", 3)
        if len(parts) == 4:
            out[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return out


def write_r(package, symbols, out_dir):
    by_type = {}
    for (t, name), (jt, value) in sorted(symbols.items()):
        by_type.setdefault(t, []).append(f"    public static {'final ' if jt == 'int' else ''}{jt} {name} = {value};")
    path = os.path.join(out_dir, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write(f"/* generated by build/prepare.py from aapt's R.txt */\npackage {package};\n\npublic final class R {{\n")
        for t, lines in by_type.items():
            f.write(f"  public static final class {t} {{\n" + "\n".join(lines) + "\n  }\n")
        f.write("}\n")


def resources():
    work = os.path.join(TARGET, "aapt")
    shutil.rmtree(work, ignore_errors=True)
    os.makedirs(os.path.join(work, "gen"))
    args = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"),
            "-I", FRAMEWORK, "-F", os.path.join(work, "resources.ap_"), "-J", os.path.join(work, "gen"),
            "--output-text-symbols", work, "--extra-packages", ":".join(EXTRA_PACKAGES)]
    if os.path.isdir(os.path.join(ROOT, "src/main/res")):
        args += ["-S", os.path.join(ROOT, "src/main/res")]
    libs = []
    for i, d in enumerate(aar_dirs()):
        if os.path.isdir(os.path.join(d, "res")) and os.listdir(os.path.join(d, "res")):
            res = os.path.join(work, "libres", str(i))
            copy_res(os.path.join(d, "res"), res)
            args += ["-S", res]
        if os.path.isdir(os.path.join(d, "assets")):
            args += ["-A", os.path.join(d, "assets")]
        libs.append(d)
    if os.path.isdir(os.path.join(ROOT, "src/main/assets")):
        args += ["-A", os.path.join(ROOT, "src/main/assets")]
    r = subprocess.run(args, capture_output=True, text=True)
    if r.returncode:
        sys.exit("aapt failed:\n" + r.stdout + r.stderr)
    symbols = read_symbols(os.path.join(work, "R.txt"))
    src_main = os.path.join(TARGET, "src-main")
    for pkg_dir in glob.glob(os.path.join(work, "gen", "**", "R.java"), recursive=True):
        out = os.path.join(src_main, os.path.relpath(pkg_dir, os.path.join(work, "gen")))
        os.makedirs(os.path.dirname(out), exist_ok=True)
        shutil.copy2(pkg_dir, out)
    held = {package_of_java(f) for f in glob.glob(os.path.join(ROOT, "src/main/java/**/R.java"), recursive=True)}
    done = {APP_PACKAGE, *EXTRA_PACKAGES} | held
    for d in libs:
        rtxt, manifest = os.path.join(d, "R.txt"), os.path.join(d, "AndroidManifest.xml")
        if not (os.path.exists(rtxt) and os.path.exists(manifest)):
            continue
        pkg = package_of(manifest)
        if pkg in done:
            continue
        done.add(pkg)
        lib = read_symbols(rtxt)
        kept = {k: symbols[k] for k in lib if k in symbols}
        # android:lStar is dropped from the styleables (aapt v1 has no such attr); the library code still
        # reads X_android_lStar (androidx.core's ColorStateListInflaterCompat): alias it to X_lStar
        for t, name in lib:
            if t == "styleable" and name.endswith("_android_lStar") and (t, name) not in kept:
                alias = (t, name[:-len("_android_lStar")] + "_lStar")
                if alias in kept:
                    kept[(t, name)] = kept[alias]
        write_r(pkg, kept, src_main)
    check_ids(symbols)
    tools = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(tools, exist_ok=True)
    with open(os.path.join(tools, "test_config.properties"), "w") as f:
        f.write(f"android_resource_apk={os.path.join(work, 'resources.ap_')}\n"
                f"android_merged_manifest={os.path.join(ROOT, 'src/main/AndroidManifest.xml')}\n"
                f"android_custom_package={APP_PACKAGE}\n")


def package_of_java(path):
    m = re.search(r"^package\s+([\w.$]+)", open(path).read(), re.M)
    return m.group(1) if m else None


def check_ids(symbols):
    """Each hand-kept R.java id of a defined resource must be the one aapt gave it (pin it in values/public.xml).
    attr ids are left out: aapt v1 gives attr the first type id, which the first commit's ids (0x7f04) don't."""
    bad = []
    for f in glob.glob(os.path.join(ROOT, "src/main/java/**/R.java"), recursive=True):
        kind = None
        for line in open(f):
            m = re.match(r"\s*public static final class (\w+)", line)
            if m:
                kind = m.group(1)
                continue
            m = re.match(r"\s*public static (?:final )?int (\w+) = (0x[0-9a-fA-F]+|\d+);", line)
            if m and kind not in (None, "attr") and (kind, m.group(1)) in symbols:
                have = symbols[(kind, m.group(1))][1]
                if int(have, 16) != int(m.group(2), 0):
                    bad.append(f"{os.path.relpath(f, ROOT)}: {kind}.{m.group(1)} is {m.group(2)}, aapt gave {have}")
    if bad:
        sys.exit("R ids differ from the hand-kept R.java files (pin them in res/values/public.xml):\n" + "\n".join(sorted(set(bad))))


copy_sources()
resources()
