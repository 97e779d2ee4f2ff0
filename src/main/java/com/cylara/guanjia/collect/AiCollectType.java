/*
 * Lets the user choose which folders hold one recipe, whose fields arrive as string extras.
 * AiCollectTypeDBTask fills folders, each carrying an issel flag. On confirm, each folder is
 * brought into line with its flag: a selected folder has any old entry for the recipe deleted and
 * a new one inserted, and an unselected folder has the entry deleted. Each folder's count is then
 * taken again from the database and saved. The to_folder button opens AiCollect with param 1, and
 * that screen's result closes this one too.
 */
package com.cylara.guanjia.collect;

import android.app.ListActivity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.cylara.guanjia.R;
import com.cylara.guanjia.base.DBData;
import com.cylara.guanjia.base.DBFavHelper;
import com.cylara.guanjia.base.SharedPreferencesHelper;
import com.cylara.guanjia.collect.adapter.AiCollectTypeAdapter;
import com.cylara.guanjia.collect.entity.Favorite;
import com.cylara.guanjia.collect.entity.Folder;
import com.cylara.guanjia.collect.task.AiCollectTypeDBTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Description: 思路 将菜谱要的内容用intent传过来
 * 通过sqlite查询出收藏夹列表
 * 点击确定按钮时进行操作 更新文件夹数目
 * 个人收藏夹添加一条收集
 */
public class AiCollectType extends ListActivity {
    private static final String TAG = "Activity";
    private SharedPreferencesHelper helper;
    public List<Folder> folders = new ArrayList<Folder>();
    public AiCollectTypeAdapter adapter = null;

    private boolean flag = true;
    public String id = "";
    /**
     * One Favorite object is reused for every selected folder; its folder name and id are
     * overwritten before each insert.
     */
    public Favorite favorite = new Favorite();

    private String title = "", gy, md, mt, kw, titlepic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ai_colllect_type);
        helper = new SharedPreferencesHelper(this, "house");
        // The confirm handler parses this with Integer.parseInt, so it must be a decimal integer
        // string, or a NumberFormatException is thrown on confirm.
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        titlepic = getIntent().getStringExtra("titlepic");
        gy = getIntent().getStringExtra("gy");
        md = getIntent().getStringExtra("md");
        kw = getIntent().getStringExtra("kw");
        mt = getIntent().getStringExtra("mt");
        Log.i(TAG, "id=" + id);
        new AiCollectTypeDBTask(this).execute();

        findViewById(R.id.to_folder).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AiCollectType.this,
                                AiCollect.class);
                        intent.putExtra("param", 1);
                        startActivityForResult(intent, 1);
                    }
                });

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.confirm).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (flag) {
                            // Every folder is visited, not just the changed ones. For example,
                            // with folders A (selected) and B (not selected), the recipe ends up
                            // stored once in A and removed from B, whatever was stored before.
                            for (int i = 0; i < folders.size(); i++) {
                                Log.i(TAG, "issel" + folders.get(i).isIssel());
                                if (folders.get(i).isIssel()) {
                                    favorite.setfType(folders.get(i).getTitle());
                                    favorite.setFid(folders.get(i).getId());
                                    favorite.setTitle(title);
                                    favorite.setTitlePic(titlepic);
                                    favorite.setGongyi(gy);
                                    favorite.setKouwei(kw);
                                    favorite.setMakeDiff(md);
                                    favorite.setMakeTime(mt);
                                    favorite.setFlag(1);
                                    favorite.setFavId(Integer.parseInt(id));
                                    // The sort key is the text form of Date.toString.
                                    favorite.setOrderby(new Date() + "");
                                    // Deleting first means confirming the same selection again
                                    // replaces the entry instead of adding a second copy.
                                    delCollect(favorite.getFavId() + "", favorite.getFid() + "");
                                    addCollect(favorite);
                                    /**
                                     * 先删除然后进行操作 数目加一
                                     */
                                    int size = com.cylara.guanjia.base.DBFavHelper
                                            .getFavorite(DBData
                                                    .guanjiaDb(AiCollectType.this),
                                                    folders.get(i).getId() + "",
                                                    true);
                                    // The count is read back from the database after the change
                                    // rather than adjusted by one, so it stays right whether or
                                    // not an entry already existed.
                                    folders.get(i).setNum(size);
                                    // A selected folder's cover image becomes this recipe's
                                    // picture; unselected folders keep their image.
                                    folders.get(i).setImg(favorite.getTitlePic());
                                    addFolder(folders.get(i));
                                } else {
                                    delCollect(Integer.parseInt(id) + "", folders.get(i).getId() + "");

                                    int size = com.cylara.guanjia.base.DBFavHelper
                                            .getFavorite(DBData
                                                    .guanjiaDb(AiCollectType.this),
                                                    folders.get(i).getId() + "",
                                                    true);
                                    folders.get(i).setNum(size);
                                    addFolder(folders.get(i));

                                }
                                // finish is called once the last folder is processed. With an
                                // empty folders list the loop never runs, so the screen stays open
                                // while the toast still appears.
                                if (i == folders.size() - 1)
                                    finish();
                            }
                            Toast.makeText(AiCollectType.this, "操作成功",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    private void addFolder(Folder folder) {
        SQLiteDatabase db = DBData.guanjiaDb(this);
        Log.i(TAG, "img" + folder.getImg() + folder.getNum());

        // The folder row is updated in place, matched on its id.
        DBFavHelper.ModifyFolder(db, folder, "id=" + folder.getId());

    }

    private void delCollect(String favid, String fid) {
        DBFavHelper.delFavoriteByFid(DBData
                .guanjiaDb(this), favid, fid,
                1 + "");
    }

    private void addCollect(Favorite favorite) {
        SQLiteDatabase db = DBData.guanjiaDb(this);
        // The recipe's image path is also saved to preferences under "colimgpath" before the
        // insert.
        helper.putValue("colimgpath", favorite.getTitlePic());
        DBFavHelper.AddCollect(db, favorite);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultcode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultcode, data);
        switch (resultcode) {
            // A 1 is AiCollect's result when it was opened with param 1, so going back from the
            // folder screen also closes this chooser. A 2 is passed upward in the same way
            // AiCollect passes it.
            case 1:
                finish();
                break;
            case 2:
                setResult(2);
                finish();
                break;
        }
    }
}
