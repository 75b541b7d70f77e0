#!/usr/bin/env python3
"""Writes package/R.java for each AAR package: the names in the AAR's R.txt, with the values aapt gave them.
Usage: gen_r.py <aapt R.txt> <output dir> <skip package>... <unpacked AAR dir>..."""
import os, re, sys
from collections import defaultdict

def read(path):
    entries = {}
    for line in open(path):
        kind, typ, name, value = line.rstrip("\n").split(" ", 3)
        entries[(typ, name)] = (kind, value)
    return entries

symbols = read(sys.argv[1])
out = sys.argv[2]
skip = {a for a in sys.argv[3:] if not os.path.isdir(a)}
packages = defaultdict(dict)
for aar in (a for a in sys.argv[3:] if os.path.isdir(a)):
    manifest, rtxt = os.path.join(aar, "AndroidManifest.xml"), os.path.join(aar, "R.txt")
    if not (os.path.isfile(manifest) and os.path.isfile(rtxt)):
        continue
    package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    if package in skip:
        continue
    for key in read(rtxt):
        if key in symbols:
            packages[package][key] = symbols[key]

for package, entries in packages.items():
    types = defaultdict(list)
    for (typ, name), (kind, value) in sorted(entries.items()):
        java_type = "int[]" if kind == "int[]" else "int"
        value = "new int[] " + value if kind == "int[]" else value
        types[typ].append(f"    public static final {java_type} {name} = {value};")
    folder = os.path.join(out, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w") as f:
        f.write(f"package {package};\n\npublic final class R {{\n")
        for typ, lines in types.items():
            f.write(f"  public static final class {typ} {{\n" + "\n".join(lines) + "\n  }\n")
        f.write("}\n")
