#!/usr/bin/env python3
"""Copies res/ for aapt and pins every resource it defines to the id the given R.java holds.

usage: resources.py R.java SRC_RES OUT_RES
Writes OUT_RES/values/zz_public.xml (ids from R.java) and OUT_RES/values/zz_ids.xml
(the ids that layouts only create with @+id), so aapt's table matches the given R.java.
"""
import os, re, shutil, sys
import xml.etree.ElementTree as ET

r_java, src, out = sys.argv[1:4]
shutil.rmtree(out, ignore_errors=True)
shutil.copytree(src, out)

pinned = {}
kind = None
for line in open(r_java, encoding='utf-8'):
    m = re.match(r'\s*public static final class (\w+)', line)
    if m:
        kind = m.group(1)
        continue
    m = re.match(r'\s*public static final int (\w+) = (-?\d+);', line)
    if m and kind != 'styleable':
        pinned[(kind, m.group(1))] = int(m.group(2))

VALUE_TYPES = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'attr': 'attr',
               'string-array': 'array', 'integer-array': 'array', 'array': 'array', 'bool': 'bool',
               'integer': 'integer', 'plurals': 'plurals', 'drawable': 'drawable'}
defined = {}                       # (type, R name) -> name as written in res/
created_ids = set()
for folder in sorted(os.listdir(out)):
    rtype = folder.split('-')[0]
    for f in sorted(os.listdir(os.path.join(out, folder))):
        path = os.path.join(out, folder, f)
        if f.endswith('.xml'):
            created_ids.update(re.findall(r'@\+id/(\w+)', open(path, encoding='utf-8').read()))
        if rtype != 'values':
            name = f.split('.')[0]
            defined[(rtype, name)] = name
            continue
        for el in ET.parse(path).getroot().iter():
            t = el.get('type') if el.tag == 'item' else VALUE_TYPES.get(el.tag)
            if t and el.get('name'):
                defined[(t, el.get('name').replace('.', '_'))] = el.get('name')

ids = sorted(n for n in created_ids if ('id', n) not in defined)
with open(os.path.join(out, 'values', 'zz_ids.xml'), 'w', encoding='utf-8') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    f.writelines(f'    <item type="id" name="{n}"/>\n' for n in ids)
    f.write('</resources>\n')
for n in ids:
    defined[('id', n)] = n

with open(os.path.join(out, 'values', 'zz_public.xml'), 'w', encoding='utf-8') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (t, n), value in sorted(pinned.items(), key=lambda e: e[1]):
        if (t, n) in defined:
            f.write(f'    <public type="{t}" name="{defined[(t, n)]}" id="0x{value:08x}"/>\n')
    f.write('</resources>\n')
