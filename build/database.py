#!/usr/bin/env python3
"""Builds src/main/res/raw/guanjia.zip from build/guanjia.sql: a zip holding one SQLite file."""
import os, sqlite3, tempfile, zipfile

here = os.path.dirname(os.path.abspath(__file__))
with tempfile.TemporaryDirectory() as tmp:
    db = os.path.join(tmp, '22meishidb.db')
    con = sqlite3.connect(db)
    con.executescript(open(os.path.join(here, 'guanjia.sql'), encoding='utf-8').read())
    con.commit()
    con.close()
    out = os.path.join(here, '..', 'src', 'main', 'res', 'raw', 'guanjia.zip')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with zipfile.ZipFile(out, 'w', zipfile.ZIP_DEFLATED) as z:
        z.write(db, '22meishidb.db')
