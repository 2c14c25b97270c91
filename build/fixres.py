#!/usr/bin/env python3
"""Rewrites extracted AAR resources into forms Debian's aapt 10 reads (see build/android.sh):
<id name="x"/> becomes <item type="id" name="x"/>; format= goes from <attr name="android:..."> in
styleables; every @+id of the libraries is declared up front in aar-res-ids/values/ids.xml."""
import os, re, sys

root = sys.argv[1]
ids = set()
for dirpath, _, files in os.walk(root):
    for f in files:
        if not f.endswith('.xml'):
            continue
        path = os.path.join(dirpath, f)
        text = open(path, encoding='utf-8').read()
        ids.update(re.findall(r'@\+id/([\w.]+)', text))
        if os.path.basename(dirpath).startswith('values'):
            new = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            new = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', new)
            new = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)
out = os.path.join(os.path.dirname(root.rstrip('/')), 'aar-res-ids', 'values')
os.makedirs(out, exist_ok=True)
with open(os.path.join(out, 'ids.xml'), 'w', encoding='utf-8') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for i in sorted(ids):
        f.write(f'    <item type="id" name="{i}"/>\n')
    f.write('</resources>\n')
