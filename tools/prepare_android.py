#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Unpacks every aar that maven-dependency-plugin copied into <build>/aar-files, puts its classes into
   <build>/classes (javac, kotlinc and surefire all see them there).
2. Runs Debian's aapt over the app's res/ and the aars' res/ to make R (package com.renmefen.bipi, and one
   R per library through --extra-packages) and <build>/resources.ap_ for Robolectric.
3. Lays out <build>/app-src: links to every source file of src/main/java and stubs/libs, less the files
   that README.md lists under "Left out of the build".

Usage: prepare_android.py PROJECT_DIR BUILD_DIR FRAMEWORK_RES_APK
"""
import os, re, shutil, subprocess, sys, zipfile

project, build, framework = sys.argv[1:4]
aar_files = os.path.join(build, 'aar-files')
aar_root = os.path.join(build, 'aar')
classes = os.path.join(build, 'classes')
os.makedirs(classes, exist_ok=True)

packages = []
res_dirs = []
# code only: the support library's resources clash with androidx's, and its callers (Chuck, the debug
# drawer) use none of them
CODE_ONLY = ('com.android.support.',)
for name in sorted(os.listdir(aar_files)) if os.path.isdir(aar_files) else []:
    if not name.endswith('.aar'):
        continue
    out = os.path.join(aar_root, name[:-4])
    stamp = os.path.join(out, '.unpacked')
    if not os.path.exists(stamp):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(aar_files, name)) as z:
            z.extractall(out)
        # aapt v1 knows neither the <id name="x"/> shorthand of newer aars nor a layout's reference
        # to an id that is declared further down the same file
        res = os.path.join(out, 'res')
        for sub in os.listdir(res) if os.path.isdir(res) else []:
            if not (sub.startswith('values') or sub.startswith('layout')):
                continue
            for f in os.listdir(os.path.join(res, sub)):
                p = os.path.join(res, sub, f)
                text = open(p, encoding='utf-8').read()
                if sub.startswith('values'):
                    fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                else:
                    fixed = text.replace('"@id/', '"@+id/')
                if fixed != text:
                    open(p, 'w', encoding='utf-8').write(fixed)
        jars = [os.path.join(out, 'classes.jar')]
        libs = os.path.join(out, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for member in z.namelist():
                        if member.endswith('.class') or not member.endswith('/') and not member.startswith('META-INF'):
                            z.extract(member, classes)
        open(stamp, 'w').close()
    if name.startswith(CODE_ONLY):
        continue
    manifest = open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read()
    m = re.search(r'package="([^"]+)"', manifest)
    if m and m.group(1) not in packages:
        packages.append(m.group(1))
    if os.path.isdir(os.path.join(out, 'res')) and os.listdir(os.path.join(out, 'res')):
        res_dirs.append(os.path.join(out, 'res'))

r_out = os.path.join(build, 'generated-sources', 'r')
r_new = r_out + '.new'
shutil.rmtree(r_new, ignore_errors=True)
os.makedirs(r_new)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', os.path.join(project, 'src/main/AndroidManifest.xml'), '-I', framework]
app_res = os.path.join(project, 'src/main/res')
if os.path.isdir(app_res):
    cmd += ['-S', app_res]
for d in res_dirs:
    cmd += ['-S', d]
assets = os.path.join(project, 'src/main/assets')
if os.path.isdir(assets):
    cmd += ['-A', assets]
if packages:
    cmd += ['--extra-packages', ':'.join(packages)]
cmd += ['-J', r_new, '-F', os.path.join(build, 'resources.ap_')]
result = subprocess.run(cmd, capture_output=True, text=True)
if result.returncode != 0:
    sys.stderr.write(result.stdout + result.stderr)
    sys.exit('aapt failed')
shutil.rmtree(r_out, ignore_errors=True)
os.rename(r_new, r_out)

# the sources that are built: all but README.md's "Left out of the build" list
left_out = []
readme = os.path.join(project, 'README.md')
if os.path.exists(readme):
    section = False
    for line in open(readme, encoding='utf-8'):
        if line.startswith('## '):
            section = line.strip() == '## Left out of the build'
        elif section:
            m = re.match(r'\s*- `([^`]+)`', line)
            if m:
                left_out.append(m.group(1).rstrip('/'))

app_src = os.path.join(build, 'app-src')
shutil.rmtree(app_src, ignore_errors=True)
for root_name in ('src/main/java', 'stubs/libs'):
    root = os.path.join(project, root_name)
    for dirpath, _, files in os.walk(root):
        for f in files:
            src = os.path.join(dirpath, f)
            rel = os.path.relpath(src, project)
            if any(rel == p or rel.startswith(p + '/') for p in left_out):
                continue
            dst = os.path.join(app_src, os.path.relpath(src, root))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(src, dst)
