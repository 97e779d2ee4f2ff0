/*
 * Renders nearby eatery entries as recycled rows: name, sale type, address, distance, picture, a
 * list of specialty dishes with their own pictures, and a five-star rating. A ViewHolder keeps the
 * child lookups. The picture, specialties and stars are reset or rebuilt on every bind, so nothing
 * from a recycled row's previous item is left behind. All pictures go through one
 * AsyncBitmapLoader backed by a cached thread pool.
 */
package com.cylara.guanjia.ai.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSearchNearEateryInfo;
import com.cylara.guanjia.ai.entity.NearEatery;
import com.cylara.guanjia.base.AdapterBase;
import com.cylara.guanjia.base.AsyncBitmapLoader;
import com.cylara.guanjia.base.CacheUtil;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AiSearchNearEateryAdapter extends AdapterBase
{
    private static final String TAG = "adapter";
    private List<NearEatery> list = null;
    private ExecutorService exec = Executors.newCachedThreadPool();
    private AsyncBitmapLoader loader = null;
    private AiSearchNearEateryInfo mRecommend;
    /**
     * Holds the views found once per inflated row. ai_Seach_Item7_Load_More is looked up but not
     * written during binding.
     */
    class ViewHolder
    {
        TextView title;
        TextView special;
        TextView addr;
        TextView distance;
        ImageView pic;
        LinearLayout specialties;
        LinearLayout specialtiesItem;
        LinearLayout star;
        TextView ai_Seach_Item7_Load_More;
    }

    public AiSearchNearEateryAdapter(AiSearchNearEateryInfo mRecommend, List<NearEatery> list)
    {
        this.mRecommend = mRecommend;
        this.list = list;
        loader = new AsyncBitmapLoader(mRecommend, exec);
    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final ViewHolder holder;
        if (convertView == null)
        {
            holder = new ViewHolder();
            // Inflated with no parent; later binds reuse this view through convertView.
            convertView = LayoutInflater.from(mRecommend).inflate(R.layout.ai_search_eatery_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.star = (LinearLayout) convertView.findViewById(R.id.star);
            holder.pic = (ImageView) convertView.findViewById(R.id.pic);
            holder.special = (TextView) convertView.findViewById(R.id.special);
            holder.addr = (TextView) convertView.findViewById(R.id.addr);
            holder.distance = (TextView) convertView.findViewById(R.id.distance);
            holder.specialties = (LinearLayout) convertView.findViewById(R.id.specialties);
            holder.specialtiesItem = (LinearLayout) convertView.findViewById(R.id.specialties_item);
            holder.ai_Seach_Item7_Load_More = (TextView) convertView.findViewById(R.id.ai_seach_item7_load_more);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title.setText(list.get(position).getCanguan_title());
        holder.special.setText(list.get(position).getSaleType());
        holder.addr.setText(list.get(position).getAddr());
        holder.distance.setText(list.get(position).getDistance());

        String id = "";
        String imageUrl = list.get(position).getImg();
        // The id is the part after the last slash, e.g. ".../img/7.png" gives "7.png". A URL with
        // no slash uses the whole string, and a null or empty URL leaves the id empty.
        if (null != imageUrl && !"".equals(imageUrl))
        {
            int p = imageUrl.lastIndexOf("/");        
            id = imageUrl.substring(p + 1);
        }

        // The placeholder is reset before loading, so a recycled row never keeps the previous
        // item's picture.
        holder.pic.setImageResource(R.drawable.nopic);
        final String rowImageUrl = imageUrl;
        // The tag marks the URL this row now expects. A null URL still sets a null tag, but with
        // an empty id no load is started.
        holder.pic.setTag(rowImageUrl);
        if (!"".equals(id))
        {
            Bitmap bitmap = loader.loadBitmap(imageUrl, id, CacheUtil.DIR_CACHED_IMG, 250, 250, new AsyncBitmapLoader.ILoadImageCallback()
            {
                @Override
                public void onImageLoaded(Bitmap bm, String imageUrl)
                {
                    // Late results are applied only if the row still wants the same URL. A row
                    // rebound to another item discards them.
                    if (null != bm && rowImageUrl.equals(holder.pic.getTag()))
                    {
                        holder.pic.setImageBitmap(bm);
                    }
                }
            });
            // A bitmap returned directly is shown at once instead of waiting for the callback.
            if (bitmap != null)
            {
                holder.pic.setImageBitmap(bitmap);
            }
        }
        
        NearEatery nearEatery = list.get(position);
        // With at least one specialty the section is shown and rebuilt; an empty list hides it.
        if ( 0 < nearEatery.getResult_Type7_specialtie().size() )
        {
            holder.specialties.setVisibility(View.VISIBLE);
            holder.specialtiesItem.setVisibility(View.VISIBLE); 
            // Previous specialty views are removed before one new view per specialty is inflated
            // and appended.
            holder.specialtiesItem.removeAllViews();
            View view;
            TextView title;
            ImageView pic;
            for (int i = 0; i < nearEatery.getResult_Type7_specialtie().size(); i++)
            {
                view = LayoutInflater.from(mRecommend).inflate(R.layout.ai_seach_item_type7_content_list_tuijian_item, null);
                title = (TextView) view.findViewById(R.id.ai_seach_item_type7_content_list_tuijian_item_title);
                pic = (ImageView) view.findViewById(R.id.pic);
                title.setText(nearEatery.getResult_Type7_specialtie().get(i).getTitle());
                
                id = "";
                imageUrl = nearEatery.getResult_Type7_specialtie().get(i).getImg();
                // Each specialty builds its own cache id the same way as the main picture. A dish
                // with a null or empty image URL gets a titled view with no load.
                if (null != imageUrl && !"".equals(imageUrl))
                {
                    int p = imageUrl.lastIndexOf("/");        
                    id = imageUrl.substring(p + 1);
                }

                if (!"".equals(id))
                {
                    // Each specialty view is fresh, so its callback writes straight to its own
                    // icon without a tag check.
                    final ImageView finalIcon = pic;
                    Bitmap bitmap = loader.loadBitmap(imageUrl, id, CacheUtil.DIR_CACHED_IMG, 250, 250, new AsyncBitmapLoader.ILoadImageCallback()
                    {
                        @Override
                        public void onImageLoaded(Bitmap bm, String imageUrl)
                        {
                            if (null != bm)
                            {
                                finalIcon.setImageBitmap(bm);
                            }
                        }
                    });
                    if (bitmap != null)
                    {
                        finalIcon.setImageBitmap(bitmap);
                    }
                }
                
                holder.specialtiesItem.addView(view);
            }
        }
        else
        {
            // Only the outer section is hidden here; specialtiesItem keeps its previous visibility
            // and children until the next non-empty bind.
            holder.specialties.setVisibility(View.GONE);
        }
        
        // The rating decides the drawable for each of five star slots. The strip is cleared first
        // because recycled rows keep their old stars.
        float num = nearEatery.getStar(); 
        
        holder.star.removeAllViews();
        View starLayout;
        int i = 1;
        for ( ;i < 6; i++)
        {
            // Slot i is half when the rating lies strictly between i-1 and i, gray when the rating
            // is at or below i-1, and full when the rating is at least i. For example, 3.5 gives
            // full, full, full, half, gray, while exactly 3.0 gives full, full, full, gray, gray.
            if ( (num<i) && (num>(i-1)) )
            {
                starLayout = LayoutInflater.from(mRecommend).inflate(R.layout.star_half, null);
            }
            else if ( num<i )
            {
                starLayout = LayoutInflater.from(mRecommend).inflate(R.layout.star_gray, null);
            }
            else
            {
                starLayout = LayoutInflater.from(mRecommend).inflate(R.layout.star, null);
            }
            
            holder.star.addView(starLayout);
        }

        return convertView;
    }

    public void setStar(float startNum)
    { 
        // Scales the rating to tenths, e.g. 0.5 becomes 5, before the switch.
        int i = (int) (startNum*10); 
        switch( i )
        { 
            case 5: 
            case 4: 
            case 3: 
            case 2: 
            case 1: 
            default: 
               break; 
        } 
    } 
}
