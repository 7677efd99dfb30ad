"""Resource steps of the build that Debian's aapt (v1, API 29) needs.

fix LIBS OUT FRAMEWORK: copies each AAR's res/ to OUT/<aar>/res, rewritten into what aapt v1 reads.
rclasses LIBS RTXT GEN APP_PACKAGE: writes each library's R class with the symbols of its R.txt and
the values that the app's R.txt gives them.
"""
import os, re, shutil, subprocess, sys


def framework_attrs(framework):
    dump = subprocess.run(["aapt", "dump", "resources", framework], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+)", dump))


def fix(libs, out, framework):
    known = framework_attrs(framework)
    unknown = lambda name: name not in known
    for aar in sorted(os.listdir(libs)):
        src = os.path.join(libs, aar, "res")
        if not os.path.isdir(src) or not os.listdir(src):
            continue
        dst = os.path.join(out, aar, "res")
        shutil.copytree(src, dst)
        for folder in os.listdir(dst):
            version = re.search(r"-v(\d+)", folder)
            if version and int(version.group(1)) >= 30:
                shutil.rmtree(os.path.join(dst, folder))
        macros = {}
        files = [os.path.join(d, f) for d, _, fs in os.walk(dst) for f in fs if f.endswith(".xml")]
        for path in files:
            text = open(path, encoding="utf-8").read()
            for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                macros[name] = value
        for path in files:
            text = open(path, encoding="utf-8").read()
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
            text = re.sub(r"<id name=", '<item type="id" name=', text)
            text = re.sub(r'(<attr name="android:\w+")\s+format="[^"]*"', r"\1", text)
            text = re.sub(r'<attr format="[^"]*" (name="android:\w+")', r"<attr \1", text)
            text = re.sub(r'\s*<attr name="android:(\w+)"\s*/>',
                          lambda m: "" if unknown(m.group(1)) else m.group(0), text)
            text = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>',
                          lambda m: "" if unknown(m.group(1)) else m.group(0), text)
            text = re.sub(r'\s+android:(\w+)="[^"]*"',
                          lambda m: "" if unknown(m.group(1)) else m.group(0), text)
            text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
            if "/layout" in path:
                text = text.replace('"@id/', '"@+id/')
            open(path, "w", encoding="utf-8").write(text)


def read_symbols(path):
    symbols = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def rclasses(libs, rtxt, gen, app_package):
    app = read_symbols(rtxt)
    packages = {}
    for aar in sorted(os.listdir(libs)):
        r = os.path.join(libs, aar, "R.txt")
        manifest = os.path.join(libs, aar, "AndroidManifest.xml")
        if not os.path.isfile(r) or not os.path.isfile(manifest):
            continue
        package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
        if package != app_package:
            packages.setdefault(package, {}).update(read_symbols(r))
    for package, symbols in packages.items():
        types = {}
        for (kind, name), (java_type, _) in sorted(symbols.items()):
            value = app.get((kind, name))
            if value is None and kind == "styleable" and java_type == "int":
                m = re.match(r"(.+)_android_(.+)", name)
                if m:
                    value = app.get((kind, m.group(1) + "_" + m.group(2)))
            if value is None:
                value = (java_type, "{ }" if java_type == "int[]" else "0")
            line = "    public static final %s %s = %s;" % (value[0], name, value[1])
            types.setdefault(kind, []).append(line)
        folder = os.path.join(gen, *package.split("."))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as f:
            f.write("package %s;\n\npublic final class R {\n" % package)
            for kind, lines in types.items():
                f.write("  public static final class %s {\n%s\n  }\n" % (kind, "\n".join(lines)))
            f.write("}\n")


if __name__ == "__main__":
    {"fix": fix, "rclasses": rclasses}[sys.argv[1]](*sys.argv[2:])
