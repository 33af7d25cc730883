#!/usr/bin/env python3
"""Pins the resource numbers that the committed id tables name.

Usage: gen-public.py SRC_JAVA RES_DIR OUT_RES_DIR
Copies RES_DIR to OUT_RES_DIR and adds values/public_pinned.xml, which gives each id, layout,
font, integer, plurals, array and raw resource that RES_DIR defines the number that the tables
(the int constants 0x7fTTEEEE under SRC_JAVA) give it, and values/ids_pinned.xml, which declares
the ids that appear only as @+id/ (aapt v1 wants them defined for public.xml).
"""
import os, re, shutil, sys

src, res, out = sys.argv[1:4]
TYPES = {0x03: "array", 0x09: "font", 0x0b: "id", 0x0c: "integer", 0x0e: "layout", 0x12: "plurals", 0x13: "raw"}
CONST = re.compile(r"\b([A-Za-z_][A-Za-z0-9_]*)\s*=\s*(0x7f[0-9a-fA-F]{6}|21[0-9]{8})\s*;")

table = {}
for root, _, files in os.walk(src):
    for name in files:
        if name.endswith(".java"):
            text = open(os.path.join(root, name), encoding="utf-8", errors="replace").read()
            for field, value in CONST.findall(text):
                number = int(value, 0)
                kind = TYPES.get((number >> 16) & 0xff)
                if kind and 0x7f000000 <= number <= 0x7fffffff:
                    table.setdefault((kind, field), number)

defined = set()
plus_ids = set()
for root, _, files in os.walk(res):
    folder = os.path.basename(root).split("-")[0]
    for name in files:
        path = os.path.join(root, name)
        base = name.split(".")[0]
        if folder in ("layout", "font", "raw"):
            defined.add((folder, base))
        if not name.endswith(".xml"):
            continue
        text = open(path, encoding="utf-8").read()
        plus_ids.update(re.findall(r'"@\+id/([A-Za-z0-9_]+)"', text))
        if folder == "values":
            for tag, rname in re.findall(r"<(string|integer|plurals|string-array|integer-array|array)\s+name=\"([^\"]+)\"", text):
                defined.add(("array" if tag.endswith("array") else tag, rname))
            for rtype, rname in re.findall(r'<item\s+type="([a-z]+)"\s+name="([^"]+)"', text):
                defined.add((rtype, rname))
defined.update(("id", i) for i in plus_ids)

if os.path.exists(out):
    shutil.rmtree(out)
shutil.copytree(res, out)
os.makedirs(os.path.join(out, "values"), exist_ok=True)
pins = sorted((kind, name, table[(kind, name)]) for kind, name in defined if (kind, name) in table)
with open(os.path.join(out, "values", "public_pinned.xml"), "w") as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for kind, name, number in pins:
        f.write(f'    <public type="{kind}" name="{name}" id="0x{number:08x}" />\n')
    f.write("</resources>\n")
with open(os.path.join(out, "values", "ids_pinned.xml"), "w") as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for name in sorted(plus_ids):
        f.write(f'    <item type="id" name="{name}" />\n')
    f.write("</resources>\n")
print(f"gen-public: pinned {len(pins)} resources")
