#!/usr/bin/env python3
"""Writes the public.xml that fixes each resource of src/main/res, which the code names by number, to that number.

  python3 tools/public.py OUT.xml
  python3 tools/public.py --missing [PATH-PREFIX]   lists each resource that in-build code (src/main/java minus
                                                  build-excludes.txt; under PATH-PREFIX, if given) names and
                                                  src/main/res lacks, with the files naming it

The numbers come from the id holders in src/main/java (static int fields set to 0x7fTTNNNN, e.g. app/res/ids/LayoutRes):
the type byte TT names the resource type, the field its name. The build runs this before aapt (pom.xml).
"""
import os, re, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TYPES = {0x01: "anim", 0x02: "animator", 0x03: "array", 0x04: "attr", 0x05: "bool", 0x06: "color", 0x07: "dimen",
         0x08: "drawable", 0x09: "font", 0x0a: "fraction", 0x0b: "id", 0x0c: "integer", 0x0d: "interpolator",
         0x0e: "layout", 0x0f: "menu", 0x10: "mipmap", 0x11: "plurals", 0x12: "raw", 0x13: "string", 0x14: "style",
         0x15: "xml"}
FIELD = re.compile(r"\bint\s+(\w+)\s*=\s*(0[xX]7[fF][0-9a-fA-F]{6}|21\d{8})\s*;")
COMMENT = re.compile(r'("(?:\\.|[^"\\\n])*")|//[^\n]*|/\*.*?\*/', re.S)
VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "bool": "bool", "integer": "integer",
              "fraction": "fraction", "plurals": "plurals", "style": "style", "attr": "attr", "array": "array",
              "string-array": "array", "integer-array": "array", "declare-styleable": None}


def holder_fields():
    """Each id holder field of src/main/java: (its file's class name, field name, value, resource kind)."""
    for d, _, files in os.walk(os.path.join(ROOT, "src/main/java")):
        for f in files:
            if f.endswith(".java"):
                for name, num in FIELD.findall(open(os.path.join(d, f), encoding="utf-8").read()):
                    value = int(num, 16) if num.lower().startswith("0x") else int(num)
                    kind = TYPES.get((value >> 16) & 0xff)
                    if kind:
                        yield f.split(".")[0], name, value, kind


def holders():
    table = {}
    for _, name, value, kind in holder_fields():
        table.setdefault((kind, name), value)
    return table


def defined(res):
    """Returns the resources defined in res, and the ids that only a @+id in a layout or menu defines."""
    found, declared_ids, plus_ids = set(), set(), set()
    for d in sorted(os.listdir(res)):
        folder = os.path.join(res, d)
        kind = d.split("-")[0]
        for f in sorted(os.listdir(folder)):
            text = open(os.path.join(folder, f), encoding="utf-8", errors="replace").read()
            if kind == "values":
                if f == "public.xml":
                    continue
                for tag, name in re.findall(r"<([\w-]+)\s+name=\"([^\"]+)\"", text):
                    if tag == "item":
                        continue
                    if VALUE_TAGS.get(tag):
                        found.add((VALUE_TAGS[tag], name))
                items = re.findall(r"<item\s+name=\"([^\"]+)\"\s+type=\"(\w+)\"", text)
                items += [(n, t) for t, n in re.findall(r"<item\s+type=\"(\w+)\"\s+name=\"([^\"]+)\"", text)]
                found.update((typ, name) for name, typ in items)
                declared_ids.update(name for name, typ in items if typ == "id")
                found.update(("attr", n) for n in re.findall(r"<attr\s+name=\"(\w+)\"\s+format=", text))
            else:
                found.add((kind, f.split(".")[0]))
            plus_ids.update(re.findall(r"@\+id/(\w+)", text))
    found.update(("id", n) for n in plus_ids)
    return found, plus_ids - declared_ids


def missing(prefix=""):
    """Each resource (kind, name) that an in-build source names through an id holder (StringRes.X) or by number,
    and that res lacks, with the sources naming it."""
    fields, numbers = {}, {}
    for holder, name, value, kind in holder_fields():
        fields.setdefault(holder, {}).setdefault(name, kind)
        numbers.setdefault(value, (kind, name))
    found = defined(os.path.join(ROOT, "src/main/res"))[0]
    found |= {(kind, name.replace(".", "_")) for kind, name in found}
    excluded = [line.partition("#")[0].strip() for line in open(os.path.join(ROOT, "build-excludes.txt"), encoding="utf-8")]
    excluded = tuple(e for e in excluded if e)
    ref = re.compile(r"\b(" + "|".join(sorted(fields)) + r")\.(\w+)|\b(0[xX]7[fF][0-9a-fA-F]{6}|21\d{8})\b")
    out = {}
    for d, _, files in os.walk(os.path.join(ROOT, "src/main/java")):
        for f in files:
            path = os.path.relpath(os.path.join(d, f), os.path.join(ROOT, "src/main/java"))
            if not f.endswith((".java", ".kt")) or not path.startswith(prefix) or path in excluded \
                    or path.startswith(tuple(e.rstrip("/") + "/" for e in excluded)):
                continue
            # the holders' own fields and comments name nothing
            text = COMMENT.sub(lambda m: m.group(1) or "", open(os.path.join(d, f), encoding="utf-8").read())
            # a Kotlin file may name a holder under another name (import app.res.ids.StringRes as StringIds)
            alias = {a: c for c, a in re.findall(r"^import\s+[\w.]*?\.(\w+)\s+as\s+(\w+)", text, re.M) if c in fields}
            for holder, name, num in ref.findall(FIELD.sub("", text)) + re.findall(
                    r"\b(" + "|".join(alias or ["(?!)"]) + r")\.(\w+)()", text):
                if num:
                    key = numbers.get(int(num, 16) if num.lower().startswith("0x") else int(num))
                else:
                    key = (fields[alias.get(holder, holder)].get(name), name)
                if key and key[0] and key not in found:
                    out.setdefault(key, set()).add(path)
    return out


def main():
    if sys.argv[1] == "--missing":
        for (kind, name), paths in sorted(missing(sys.argv[2] if len(sys.argv) > 2 else "").items()):
            print(f"{kind}/{name}  " + " ".join(sorted(paths)))
        return
    table = holders()
    res = os.path.join(ROOT, "src/main/res")
    rows = []
    found, layout_ids = defined(res)
    for kind, name in sorted(found):
        # a style named a.b is held as a_b
        value = table.get((kind, name.replace(".", "_")))
        if value is not None:
            rows.append((value, kind, name))
    seen = {}
    out = ['<?xml version="1.0" encoding="utf-8"?>', "<!-- written by tools/public.py from the id holders -->", "<resources>"]
    for value, kind, name in sorted(rows):
        if value in seen:
            sys.exit(f"tools/public.py: {kind}/{name} and {seen[value]} share 0x{value:08x}")
        seen[value] = f"{kind}/{name}"
        if kind == "id" and name in layout_ids:
            # aapt pins only ids that a values file declares
            out.append(f'    <item type="id" name="{name}" />')
        out.append(f'    <public type="{kind}" name="{name}" id="0x{value:08x}" />')
    out.append("</resources>")
    os.makedirs(os.path.dirname(os.path.abspath(sys.argv[1])), exist_ok=True)
    with open(sys.argv[1], "w", encoding="utf-8") as f:
        f.write("\n".join(out) + "\n")
    lacking = missing()
    if lacking:
        print(f"tools/public.py: {len(lacking)} resources that in-build code names are missing from src/main/res"
              " (python3 tools/public.py --missing lists them)", file=sys.stderr)


if __name__ == "__main__":
    main()
