#!/usr/bin/env python3
"""R classes and a resource APK for the app and its AAR libraries, with Debian's aapt (v1).

Usage (the aapt profile of pom.xml runs it in generate-sources):
  aapt-res.py AAR_DIR WORK_DIR MANIFEST APP_RES FRAMEWORK_APK R_SRC_DIR APK APP_PACKAGE EXTRA_PACKAGES

- AAR_DIR holds one folder per AAR (target/aar/<artifact>/<file>.aar). Each AAR's res/ is written
  to WORK_DIR/<artifact>/res in the form that aapt v1 reads (the AARs are built with aapt2): the
  <id> tag becomes <item type="id">, <macro> values stand in place of their @macro/ references, a
  framework attr in a declare-styleable is named only once and without a format, a fraction
  <dimen> becomes <item type="dimen" format="fraction">, and the ids that a file names with @id/
  are declared.
- FRAMEWORK_APK (framework-res.apk, API 29) lacks the newer framework resources. What needs one
  of them can't link and is left out, and so is what needs something left out: values entries
  and style items one by one, other files whole. WORK_DIR/left-out.txt lists it all, and the
  names of an AAR's R.txt that no resource has then.
- One aapt run, with APP_RES first and then each AAR's res as an overlay (--auto-add-overlay),
  writes R.java for APP_PACKAGE and the EXTRA_PACKAGES (colon-separated) into R_SRC_DIR, the
  symbol table of all the resources (WORK_DIR/R.txt), and the resource APK that Robolectric loads,
  with the assets of APP_RES's sibling folder assets/ when there is one.
- Each AAR package with an R.txt gets its R.java in R_SRC_DIR: the names of its R.txt with the ids
  of that one table, as the Android build makes a library's R for an app. The styleable index
  fields that library classes read for a newer framework attr (NEWER_FRAMEWORK_ATTRS) are put
  back, with the attr's framework id, as an SDK that has the attr makes them.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

# Framework attrs newer than API 29 that library classes read through R.styleable: name -> id
# (android.R.attr of the SDKs that have them).
NEWER_FRAMEWORK_ATTRS = {"lStar": 0x01010647}

FRAMEWORK_REF = re.compile(r"[@?]\*?android:(?:(\w+)/)?([\w.]+)")
FRAMEWORK_ATTR_USE = re.compile(r"\bandroid:([A-Za-z_][\w.]*)\s*=")
OWN_REF = re.compile(r"@(?!\+)(?:([\w.]+):)?(\w+)/([\w.]+)|\?(?:([\w.]+):)?(?:attr/)?([A-Za-z_][\w.]*)")
ID_REF = re.compile(r"@\+?id/([\w.]+)")
MACRO_REF = re.compile(r"@macro/([\w.]+)")
VALUE_TYPES = {"string-array": "array", "integer-array": "array", "declare-styleable": "styleable"}
XLIFF = "urn:oasis:names:tc:xliff:document:1.2"


def framework_public(apk, cache):
    """type/name of every public resource of the framework APK."""
    if not os.path.exists(cache):
        out = subprocess.run(["aapt", "dump", "resources", apk], capture_output=True, text=True).stdout
        names = set()
        for m in re.finditer(r"spec resource 0x[0-9a-f]+ android:(\w+)/(\S+): flags=0x([0-9a-f]+)", out):
            if int(m.group(3), 16) & 0x40000000:
                names.add(m.group(1) + "/" + m.group(2))
        with open(cache, "w") as f:
            f.write("\n".join(sorted(names)))
    with open(cache) as f:
        return set(f.read().split())


class Resources:
    """All resource files: values files as element trees, other XML as text, the rest as bytes."""

    def __init__(self, public):
        self.public = public
        self.files = {}  # (folder, res path) -> ["values" | "xml" | "bin", content]
        self.ids = set()  # "id/name" of every @+id/ and @id/
        self.left_out = []
        self.dropped_styleable_attrs = {}  # styleable -> [newer framework attr]

    def add(self, folder, path, data, macros):
        if not path.endswith(".xml"):
            self.files[(folder, path)] = ["bin", data]
            return
        text = data.decode("utf-8")
        for _ in range(10):  # a macro may name another one
            new = MACRO_REF.sub(lambda m: macros[m.group(1)], text)
            if new == text:
                break
            text = new
        text = re.sub(r"\?attr/([\w.]+):", r"?\1:attr/", text)  # ?attr/android:x is aapt2's
        self.ids.update("id/" + i for i in ID_REF.findall(text))
        if path.split("/")[1].startswith("values"):
            self.files[(folder, path)] = ["values", self.values_for_aapt1(ET.fromstring(text), folder, path)]
        else:
            self.files[(folder, path)] = ["xml", text]

    def values_for_aapt1(self, root, folder, path):
        for el in list(root):
            if el.tag == "macro":
                root.remove(el)
            elif el.tag == "id":
                el.tag = "item"
                el.set("type", "id")
            elif el.tag == "dimen" and (el.text or "").strip().endswith("%"):
                el.tag = "item"
                el.set("type", "dimen")
                el.set("format", "fraction")
            elif el.tag == "declare-styleable":
                seen = set()
                for attr in list(el):
                    name = attr.get("name") or ""
                    if name in seen:
                        el.remove(attr)
                        continue
                    seen.add(name)
                    if name.startswith("android:"):
                        for k in [k for k in attr.attrib if k != "name"]:
                            del attr.attrib[k]
                        for child in list(attr):
                            attr.remove(child)
                        if "attr/" + name[8:] not in self.public:
                            el.remove(attr)
                            self.dropped_styleable_attrs.setdefault(el.get("name"), []).append(name[8:])
                            self.left_out.append("%s/%s: declare-styleable %s: %s%s" % (
                                folder, path, el.get("name"), name,
                                " (its R field put back)" if name[8:] in NEWER_FRAMEWORK_ATTRS else ""))
        return root

    def defined(self):
        names = set(self.ids)
        for (folder, path), (kind, content) in self.files.items():
            if kind == "values":
                for el in content:
                    t = VALUE_TYPES.get(el.tag, el.get("type") if el.tag == "item" else el.tag)
                    names.add("%s/%s" % (t, el.get("name")))
                    if el.tag == "declare-styleable":
                        for attr in el:
                            if (attr.get("format") or len(attr)) and attr.get("name"):
                                names.add("attr/" + attr.get("name"))
            else:
                stem = os.path.basename(path).split(".")[0]
                names.add("%s/%s" % (path.split("/")[1].split("-")[0], stem))
        return names

    def missing(self, text, defined, own_packages, in_values):
        """What text names that can't link: newer framework resources, or own ones not defined.
        In values, text is one value; elsewhere, a whole file, whose attribute values are checked."""
        values = [text.strip()] if in_values else re.findall(r'="([^"]*)"', text)
        bad = set()
        for value in values:
            if not value.startswith(("@", "?")):
                continue
            for m in FRAMEWORK_REF.finditer(value):
                key = (m.group(1) or "attr") + "/" + m.group(2)
                if key not in self.public:
                    bad.add("android:" + key)
            for m in OWN_REF.finditer(value):
                if m.group(3):
                    package, key = m.group(1), m.group(2) + "/" + m.group(3)
                else:
                    package, key = m.group(4), "attr/" + m.group(5)
                if (not package or package in own_packages) and key not in defined and not key.startswith("id/"):
                    bad.add(key)
        if not in_values:
            for m in FRAMEWORK_ATTR_USE.finditer(text):
                if "attr/" + m.group(1) not in self.public:
                    bad.add("android:attr/" + m.group(1))
        return bad

    def drop_unlinkable(self, own_packages):
        """Leaves out what can't link, again and again until all that is left links."""
        while True:
            defined = self.defined()
            changed = False
            for key, entry in list(self.files.items()):
                kind, content = entry
                where = "%s/%s" % key
                if kind == "xml" and not key[1].startswith("res/raw"):
                    bad = self.missing(content, defined, own_packages, False)
                    if bad:
                        del self.files[key]
                        self.left_out.append("%s (needs %s)" % (where, ", ".join(sorted(bad))))
                        changed = True
                elif kind == "values":
                    for el in list(content):
                        if el.tag in ("style", "array", "string-array", "integer-array", "plurals"):
                            for item in list(el):
                                name = item.get("name") or ""
                                text = "".join(item.itertext())
                                bad = self.missing(text, defined, own_packages, True)
                                if name.startswith("android:") and "attr/" + name[8:] not in self.public:
                                    bad.add("android:attr/" + name[8:])
                                elif name and ":" not in name and el.tag == "style" and "attr/" + name not in defined:
                                    bad.add("attr/" + name)
                                if bad:
                                    el.remove(item)
                                    self.left_out.append("%s: %s %s: item %s (needs %s)" % (
                                        where, el.tag, el.get("name"), name or text.strip(), ", ".join(sorted(bad))))
                                    changed = True
                            parent = el.get("parent") or ""
                            if parent and not parent.startswith("@") and ":" not in parent:
                                parent = "@style/" + parent
                            bad = self.missing(parent, defined, own_packages, True)
                        elif el.tag == "declare-styleable":
                            bad = set()
                        else:
                            bad = self.missing("".join(el.itertext()), defined, own_packages, True)
                        if bad:
                            content.remove(el)
                            self.left_out.append("%s: %s %s (needs %s)" % (where, el.tag, el.get("name"), ", ".join(sorted(bad))))
                            changed = True
            if not changed:
                return

    def write(self, work):
        ET.register_namespace("xliff", XLIFF)
        for (folder, path), (kind, content) in self.files.items():
            target = os.path.join(work, folder, path)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, "wb") as f:
                if kind == "bin":
                    f.write(content)
                elif kind == "xml":
                    f.write(content.encode("utf-8"))
                else:
                    f.write(b'<?xml version="1.0" encoding="utf-8"?>\n')
                    f.write(ET.tostring(content, encoding="unicode").encode("utf-8"))


def main(aar_dir, work, manifest, app_res, framework, r_src, apk, app_package, extra_packages):
    os.makedirs(work, exist_ok=True)
    public = framework_public(framework, os.path.join(work, "framework-public.txt"))

    # the AARs: package, res files
    libs = []  # (artifact, package, {res path: bytes})
    for artifact in sorted(os.listdir(aar_dir)):
        folder = os.path.join(aar_dir, artifact)
        aars = sorted(f for f in os.listdir(folder) if f.endswith(".aar")) if os.path.isdir(folder) else []
        if not aars:
            continue
        with zipfile.ZipFile(os.path.join(folder, aars[0])) as z:
            names = z.namelist()
            if "AndroidManifest.xml" not in names:
                continue
            m = re.search(rb'package\s*=\s*"([^"]+)"', z.read("AndroidManifest.xml"))
            res = {n: z.read(n) for n in names if n.startswith("res/") and not n.endswith("/")}
            rtxt = z.read("R.txt").decode("utf-8") if "R.txt" in names else ""
        if m and (res or rtxt.strip()):
            libs.append((artifact, m.group(1).decode(), res, rtxt))
    packages = [app_package] + [p for p in extra_packages.split(":") if p]
    packages = list(dict.fromkeys(packages + [package for _, package, _, _ in libs]))

    macros = {}
    for _, _, res, _ in libs:
        for path, data in res.items():
            if path.split("/")[1].startswith("values"):
                for m in re.finditer(rb'<macro name="([\w.]+)">(.*?)</macro>', data, re.S):
                    macros[m.group(1).decode()] = m.group(2).decode().strip()

    resources = Resources(public)
    for artifact, _, res, _ in libs:
        shutil.rmtree(os.path.join(work, artifact), ignore_errors=True)
        ids = set()
        for path, data in sorted(res.items()):
            resources.add(artifact, path, data, macros)
            if path.endswith(".xml"):
                ids.update(ID_REF.findall(data.decode("utf-8")))
        if res:  # aapt v1 wants an id declared before @id/ names it (aapt2 doesn't)
            resources.files[(artifact, "res/values/aapt1-ids.xml")] = ["values", ET.fromstring(
                "<resources>%s</resources>" % "".join('<item type="id" name="%s"/>' % i for i in sorted(ids)))]
    for root, _, files in os.walk(app_res):  # the app's own: read only, to know what they define
        for f in files:
            path = "res/" + os.path.relpath(os.path.join(root, f), app_res)
            with open(os.path.join(root, f), "rb") as fh:
                resources.add("<app>", path, fh.read(), macros)
    resources.drop_unlinkable(set(packages))
    for key in [k for k in resources.files if k[0] == "<app>"]:
        del resources.files[key]
    resources.write(work)

    # one aapt run: R.java of the app's packages, the symbol table of them all, the resource APK
    shutil.rmtree(r_src, ignore_errors=True)
    os.makedirs(r_src)
    os.makedirs(os.path.dirname(os.path.abspath(apk)), exist_ok=True)
    own = [p for p in extra_packages.split(":") if p]
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-J", r_src, "-F", apk,
           "-M", manifest, "-I", framework, "--custom-package", app_package,
           "--extra-packages", ":".join(own), "--output-text-symbols", work, "-S", app_res]
    for artifact, _, res, _ in libs:
        if res:
            cmd += ["-S", os.path.join(work, artifact, "res")]
    assets = os.path.join(os.path.dirname(os.path.abspath(app_res)), "assets")  # src/main/assets
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    run = subprocess.run(cmd, capture_output=True, text=True)
    if run.returncode != 0:
        sys.stderr.write("\n".join(l for l in run.stderr.splitlines()
                                   if l.strip() and "nothing matches overlay file" not in l))
        sys.stderr.write("\naapt failed\n")
        return 1

    # each AAR's R class: the symbols of its R.txt, with the ids of that one table
    with open(os.path.join(work, "R.txt")) as f:
        table = read_symbols(f.read())
    put_back_styleable_attrs(table, resources.dropped_styleable_attrs)
    classes = 1 + len(own)
    for artifact, package, _, rtxt in libs:
        if package in own or package == app_package or not rtxt.strip():
            continue
        absent = write_r_class(r_src, package, read_symbols(rtxt), table)
        classes += 1
        if absent:
            resources.left_out.append("%s: R.txt names that no resource here has (no R field): %s"
                                      % (artifact, " ".join(absent)))

    with open(os.path.join(work, "left-out.txt"), "w") as f:
        f.write("\n".join(resources.left_out) + "\n")
    print("aapt-res: %d R classes, %s; %d entries of the AARs can't link against %s: %s"
          % (classes, apk, len(resources.left_out), os.path.basename(framework),
             os.path.join(work, "left-out.txt")))
    return 0


def read_symbols(text):
    """R.txt -> {type: {name: value}}. A styleable's value is (its attr ids, {index field: index});
    R.txt lists the index fields right after their styleable."""
    table = {}
    styleable = None
    for line in text.splitlines():
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        kind, rtype, name, value = parts
        if kind == "int[]":
            styleable = (table.setdefault(rtype, {}).setdefault(name, ([], {})))
            styleable[0][:] = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", value)]
        elif rtype == "styleable":
            styleable[1][name] = int(value)
        else:
            table.setdefault(rtype, {})[name] = int(value, 16)
    return table


def put_back_styleable_attrs(table, dropped):
    """Adds the newer framework attrs to their styleables, in id order, as an SDK that has them."""
    for name, attrs in dropped.items():
        attrs = [a for a in attrs if a in NEWER_FRAMEWORK_ATTRS]
        if name not in table.get("styleable", {}) or not attrs:
            continue
        ids, fields = table["styleable"][name]
        named = [None] * len(ids)
        for field, i in fields.items():
            named[i] = field
        for a in attrs:
            ids.append(NEWER_FRAMEWORK_ATTRS[a])
            named.append("%s_android_%s" % (name, a))
        order = sorted(range(len(ids)), key=lambda k: ids[k])
        ids[:] = [ids[k] for k in order]
        fields.clear()
        fields.update((named[k], pos) for pos, k in enumerate(order) if named[k])


def write_r_class(r_src, package, own, table):
    """R.java of one library package: the names of its own R.txt, the ids of the one table."""
    out = ["/* R class of %s: the names of its R.txt, the ids of the one aapt run (build/aapt-res.py). */"
           % package, "package %s;" % package, "", "public final class R {"]
    absent = []
    for rtype in sorted(own):
        lines = []
        for name in sorted(own[rtype]):
            value = table.get(rtype, {}).get(name)
            if value is None:
                absent.append("%s/%s" % (rtype, name))
                continue
            if rtype == "styleable":
                ids, fields = value
                lines.append("        public static final int[] %s = { %s };" % (
                    name, ", ".join("0x%08x" % v for v in ids)))
                for field in sorted(own[rtype][name][1]):
                    if field in fields:
                        lines.append("        public static final int %s = %d;" % (field, fields[field]))
            else:
                lines.append("        public static final int %s = 0x%08x;" % (name, value))
        out += ["    public static final class %s {" % rtype] + lines + ["    }"]
    out.append("}")
    path = os.path.join(r_src, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write("\n".join(out) + "\n")
    return absent


if __name__ == "__main__":
    if len(sys.argv) != 10:
        sys.exit(__doc__)
    sys.exit(main(*sys.argv[1:]))
