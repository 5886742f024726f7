#!/usr/bin/env python3
"""Unpacks each AAR that Maven copied to target/aar/NAME/classes.jar in place, so that the file
becomes the AAR's own classes.jar, then runs Debian's aapt over the app's resources and the AARs'.

Writes R for the app and for each AAR's package (target/generated-sources/r), the resource APK
and Robolectric's com/android/tools/test_config.properties on the test class path."""
import os
import re
import shutil
import subprocess
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
target = os.path.abspath("target")
aar_dir = os.path.join(target, "aar")
res_copy = os.path.join(target, "aar-res")


def fix_values(text):
    # Debian's aapt reads ids in values files only in their item form.
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)

    # Inside a styleable, an android: attribute takes no format and is declared once.
    def styleable(match):
        seen = set()

        def attr(m):
            name = m.group(1)
            if name.startswith("android:"):
                if name in seen:
                    return ""
                seen.add(name)
                return '<attr name="%s"/>' % name
            return m.group(0)
        return re.sub(r'<attr\s[^>]*?name="([^"]+)"[^>]*?/>', attr, match.group(0))
    return re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)


def copy_res(name):
    src = os.path.join(aar_dir, name, "res")
    dst = os.path.join(res_copy, name)
    shutil.copytree(src, dst)
    for folder in os.listdir(dst):
        if folder.startswith("values"):
            for file in os.listdir(os.path.join(dst, folder)):
                path = os.path.join(dst, folder, file)
                with open(path, encoding="utf-8") as f:
                    text = f.read()
                with open(path, "w", encoding="utf-8") as f:
                    f.write(fix_values(text))
    return dst


def unpack(folder):
    """Replaces the AAR copied to folder/classes.jar by its contents; an unpacked one stays."""
    copied = os.path.join(folder, "classes.jar")
    with zipfile.ZipFile(copied) as aar:
        if "AndroidManifest.xml" not in aar.namelist():
            return
        staging = folder + ".unpacking"
        shutil.rmtree(staging, ignore_errors=True)
        aar.extractall(staging)
    shutil.rmtree(folder)
    os.rename(staging, folder)


def main():
    shutil.rmtree(res_copy, ignore_errors=True)
    gen = os.path.join(target, "generated-sources", "r")
    os.makedirs(gen, exist_ok=True)
    res_dirs, packages = [], []
    for name in sorted(os.listdir(aar_dir)):
        unpack(os.path.join(aar_dir, name))
        manifest = os.path.join(aar_dir, name, "AndroidManifest.xml")
        if os.path.isdir(os.path.join(aar_dir, name, "res")):
            res_dirs.append(copy_res(name))
        with open(manifest, encoding="utf-8") as f:
            package = re.search(r'package="([^"]+)"', f.read()).group(1)
        if package not in packages:
            packages.append(package)
    apk = os.path.join(target, "resources.ap_")
    command = ["aapt", "package", "-f", "-m", "-J", gen, "-M", "src/main/AndroidManifest.xml",
               "-S", "src/main/res", "--auto-add-overlay", "--extra-packages", ":".join(packages),
               "-I", FRAMEWORK, "-F", apk]
    for res in res_dirs:
        command += ["-S", res]
    subprocess.run(command, check=True)

    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.abspath("src/main/AndroidManifest.xml"))
        f.write("android_merged_resources=%s\n" % os.path.abspath("src/main/res"))
        f.write("android_merged_assets=%s\n" % os.path.join(target, "assets"))
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_custom_package=com.melrivel.netspeed\n")


if __name__ == "__main__":
    main()
