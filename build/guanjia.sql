-- The local database shipped as res/raw/guanjia.zip (one file, 22meishidb.db):
--   python3 build/database.py
CREATE TABLE folder (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, num INTEGER DEFAULT 0,
                     flag INTEGER DEFAULT 0, img TEXT);
CREATE TABLE favorite (id INTEGER PRIMARY KEY AUTOINCREMENT, favid INTEGER, fid INTEGER, flag INTEGER,
                       ftype TEXT, orderby TEXT, title TEXT, titlepic TEXT, diff TEXT, time TEXT,
                       kouwei TEXT, gongyi TEXT);
INSERT INTO folder (id, title, num, flag, img) VALUES (1, '最爱的菜', 0, 1, '');
INSERT INTO folder (id, title, num, flag, img) VALUES (2, '想做的菜', 0, 1, '');
INSERT INTO folder (id, title, num, flag, img) VALUES (3, '做过的菜', 0, 1, '');
