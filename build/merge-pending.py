#!/usr/bin/env python3
"""Git merge driver for pending.txt (merge-pending.py BASE OURS THEIRS): a path stays pending only if both
sides keep it, or if one side added it; the result is sorted. Enable with
    git config merge.pending.driver "python3 build/merge-pending.py %O %A %B" """
import sys

def read(p):
    out = {}
    for line in open(p):
        if line.strip() and not line.startswith("#"):
            out[line.split(" #", 1)[0].strip()] = line.rstrip("\n")
    return out

base, ours, theirs = (read(p) for p in sys.argv[1:4])
keep = {k: v for k, v in ours.items() if k in theirs or k not in base}
keep.update({k: v for k, v in theirs.items() if k not in base and k not in keep})
open(sys.argv[2], "w").write("".join(v + "\n" for _, v in sorted(keep.items())))
