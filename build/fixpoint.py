#!/usr/bin/env python3
"""fixpoint.py [--release]: developer tool. Compiles the app (mvn -o -pl app compile, with android-deps
installed) and adds to pending.txt each first-commit file that fails, with its first error as the reason,
until the rest compiles, each round from empty classes. With --release, first takes out of pending.txt every file, so that it finds anew
which files compile. Run from the project root."""
import os, re, shutil, subprocess, sys

def read():
    lines = [l.rstrip("\n") for l in open("pending.txt")] if os.path.exists("pending.txt") else []
    return {l.split(" #", 1)[0].strip(): l for l in lines if l.strip() and not l.startswith("#")}

pending = {} if "--release" in sys.argv else read()
while True:
    open("pending.txt", "w").write("".join(v + "\n" for k, v in sorted(pending.items())))
    shutil.rmtree("app/target/classes", ignore_errors=True)  # kotlinc would keep classes of earlier rounds
    r = subprocess.run([os.environ.get("MVN", "mvn"), "-B", "-o", "-pl", "app", "compile", "-Dkotlin.compiler.daemon=false"],
                       capture_output=True, text=True)
    out = r.stdout + r.stderr
    if r.returncode == 0:
        print("compiles;", len(pending), "pending")
        break
    found = {}
    for m in re.finditer(r"^\[ERROR\] (?:file://)?/\S*?/target/src-main/(\S+?\.(?:kt|java)):\[?(\d+)[,:]\d+\]? (.*)$", out, re.M):
        path = "src/main/java/" + m.group(1)
        found.setdefault(path, m.group(3).strip())
    if not found:
        print(out[-3000:])
        sys.exit("build failed without file errors")
    for path, why in found.items():
        pending[path] = f"{path} # {why[:150]}"
    print(len(found), "files fail;", len(pending), "pending", flush=True)
