#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for, run here with Debian's aapt 1.

  unpack AARS CLASSES RES   unpacks every AAR in AARS: its classes (classes.jar, libs/*.jar) into
                            CLASSES, its resources, rewritten for aapt 1, into RES/<artifact>/,
                            its assets into RES/assets/
  link RES MANIFEST APP_RES GEN APK [PACKAGES]
                            links the app's resources with every library's: R.java for the app, for
                            each library package and for PACKAGES (joined by :) into GEN, the
                            resource package, with the libraries' assets, into APK
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_NS = "http://schemas.android.com/apk/res/android"
# android:lStar (API 31) stays in the libraries' styleables: an extra framework package defines it.
EXTRA_ATTRS = {"lStar": "0x01010647"}


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x[0-9a-f]+ android:attr/(\w+)", out)) | set(EXTRA_ATTRS)


def qualifier_api(folder):
    m = re.search(r"-v(\d+)(?:-|$)", folder)
    return int(m.group(1)) if m else 0


def rewrite_xml(text, known, macros):
    text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"\s*<macro name=\"[^\"]+\">[^<]*</macro>", "", text)
    text = re.sub(r"@macro/(\w+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    text = text.replace('"@id/', '"@+id/')
    text = re.sub(r"<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    # android: attributes the framework package lacks: on elements, in styles and in styleables
    text = re.sub(r"\s+android:(\w+)=\"[^\"]*\"", lambda m: m.group(0) if m.group(1) in known else "", text)
    text = re.sub(r"\s*<item name=\"android:(\w+)\"[^>]*?(/>|>.*?</item>)",
                  lambda m: m.group(0) if m.group(1) in known else "", text, flags=re.S)
    text = re.sub(r"\s*<attr\b[^>]*?\bname=\"android:(\w+)\"[^>]*?(/>|>.*?</attr>)",
                  lambda m: '<attr name="android:%s"/>' % m.group(1) if m.group(1) in known else "",
                  text, flags=re.S)
    return text


def unpack(aars, classes, res_out):
    known = framework_attrs()
    shutil.rmtree(classes, ignore_errors=True)
    os.makedirs(os.path.join(classes, "META-INF", "services"))
    shutil.rmtree(res_out, ignore_errors=True)
    macros, libs = {}, []
    for name in sorted(os.listdir(aars)):
        if not name.endswith(".aar"):
            continue
        with zipfile.ZipFile(os.path.join(aars, name)) as aar:
            for entry in aar.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    with zipfile.ZipFile(aar.open(entry)) as jar:
                        for c in jar.namelist():
                            if c.startswith("META-INF/services/") and not c.endswith("/"):
                                with open(os.path.join(classes, c), "ab") as out:
                                    out.write(jar.read(c).rstrip(b"\n") + b"\n")
                            elif not c.endswith("/") and (not c.startswith("META-INF/")
                                                          or c.endswith(".kotlin_module")):
                                jar.extract(c, classes)
                elif entry.startswith("assets/") and not entry.endswith("/"):
                    aar.extract(entry, res_out)
            package = re.search(r'package="([^"]+)"', aar.read("AndroidManifest.xml").decode()).group(1)
            lib = os.path.join(res_out, name[:-4])
            res = [e for e in aar.namelist() if e.startswith("res/") and not e.endswith("/")
                   and qualifier_api(e.split("/")[1]) < 30]
            for e in res:
                aar.extract(e, lib)
                if e.endswith(".xml"):
                    for m in re.finditer(r"<macro name=\"(\w+)\">([^<]*)</macro>", aar.read(e).decode()):
                        macros[m.group(1)] = m.group(2)
            if "R.txt" in aar.namelist() and aar.read("R.txt").strip():
                libs.append((package, name[:-4] if res else ""))
    for package, lib in libs:
        for root, _, files in os.walk(os.path.join(res_out, lib, "res") if lib else "/nonexistent"):
            for f in files:
                if f.endswith(".xml"):
                    path = os.path.join(root, f)
                    with open(path, encoding="utf-8") as fh:
                        text = fh.read()
                    with open(path, "w", encoding="utf-8") as fh:
                        fh.write(rewrite_xml(text, known, macros))
    with open(os.path.join(res_out, "libraries.txt"), "w") as fh:
        fh.writelines(f"{p} {l}\n" for p, l in libs)


def aapt(cmd):
    run = subprocess.run(cmd, capture_output=True, text=True)
    # aapt warns of every overlay it can't place and of each mismatched type spec; errors show
    for line in (run.stdout + run.stderr).splitlines():
        if run.returncode or "error" in line.lower():
            print(line, file=sys.stderr)
    if run.returncode:
        sys.exit(run.returncode)


def link(res_dir, manifest, app_res, gen, apk, extra_packages=""):
    libs = [l.split() + [""] for l in open(os.path.join(res_dir, "libraries.txt")).read().splitlines()]
    extra = os.path.join(res_dir, "framework-extra")
    os.makedirs(os.path.join(extra, "res", "values"), exist_ok=True)
    with open(os.path.join(extra, "AndroidManifest.xml"), "w") as fh:
        fh.write('<manifest xmlns:android="%s" package="android"/>\n' % ANDROID_NS)
    with open(os.path.join(extra, "res", "values", "attrs.xml"), "w") as fh:
        fh.write("<resources>\n" + "".join(
            f'  <attr name="{a}" format="float"/>\n  <public type="attr" name="{a}" id="{i}"/>\n'
            for a, i in EXTRA_ATTRS.items()) + "</resources>\n")
    extra_apk = os.path.join(extra, "framework-extra.apk")
    aapt(["aapt", "package", "-f", "-x", "-M", os.path.join(extra, "AndroidManifest.xml"),
          "-S", os.path.join(extra, "res"), "-I", FRAMEWORK, "-F", extra_apk])
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--no-crunch", "-J", gen, "-M", manifest, "--auto-add-overlay"]
    if os.path.isdir(app_res):
        cmd += ["-S", app_res]
    # aapt 1 knows no navigation resources: the graphs (src/main/navigation, beside res) go in as
    # xml, and R.navigation names them again
    nav_dir = os.path.join(os.path.dirname(os.path.abspath(app_res)), "navigation")
    graphs = sorted(f[:-4] for f in os.listdir(nav_dir) if f.endswith(".xml")) if os.path.isdir(nav_dir) else []
    if graphs:
        staged = os.path.join(os.path.dirname(os.path.abspath(gen)), "navigation-res")
        shutil.rmtree(staged, ignore_errors=True)
        shutil.copytree(nav_dir, os.path.join(staged, "xml"))
        cmd += ["-S", staged]
    for package, lib in (l[:2] for l in libs):
        if lib:
            cmd += ["-S", os.path.join(res_dir, lib, "res")]
    cmd += ["-A", os.path.join(res_dir, "assets"), "-I", FRAMEWORK, "-I", extra_apk, "-F", apk]
    aapt(cmd)
    # Every library package gets an R whose classes extend the app's, so that its fields resolve to
    # the linked ids without a copy of the whole table in each package.
    app_package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    app_r = os.path.join(gen, *app_package.split("."), "R.java")
    text = open(app_r).read().replace("public static final class", "public static class")
    if graphs:
        ids = dict(re.findall(r"public static final int (\w+)=(0x[0-9a-f]+);",
                              text[text.index("public static class xml"):]))
        text = text.rstrip().rstrip("}") + "    public static class navigation {\n" + "".join(
            f"        public static final int {g}={ids[g]};\n" for g in graphs) + "    }\n}\n"
    open(app_r, "w").write(text)
    types = re.findall(r"public static class (\w+)", text)
    for package in sorted(({l[0] for l in libs} | set(extra_packages.split(":"))) - {"", app_package}):
        folder = os.path.join(gen, *package.split("."))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, "R.java"), "w") as fh:
            fh.write(f"package {package};\n\npublic final class R {{\n" + "".join(
                f"  public static final class {t} extends {app_package}.R.{t} {{}}\n" for t in types) + "}\n")


if __name__ == "__main__":
    {"unpack": unpack, "link": link}[sys.argv[1]](*sys.argv[2:])
