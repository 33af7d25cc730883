#!/usr/bin/env python3
"""Prints README's "Not yet in the build" table from build-excludes.txt.

Usage: tools/excludes-report.py  (from the project root). Each left-out file or folder gets the
reason of the first rule below whose prefix it starts with.
"""
import os

RULES = [
    ("dagger/", "a copy of dagger-android, which the build takes from the registry instead (one copy is built)"),
]


def reason(path):
    for prefix, text in RULES:
        if path.startswith(prefix) or (prefix.startswith(".") and path.endswith(prefix)):
            return text
    return "waits for missing classes"


entries = [l.strip() for l in open("build-excludes.txt") if l.strip() and not l.startswith("#")]
print("| Left out | Why |\n|---|---|")
for entry in entries:
    print(f"| `src/main/java/{entry}` | {reason(entry)} |")
