/*
 * Binds a list of Item1 products to grid cells that show the title, a network image, the
 * struck-through original amount, the discounted amount and the discount percent. The constructor
 * prepares a Volley ImageLoader first, and getView passes that loader with each item's image URL
 * to the cell's NetworkImageView. Cells are recycled through a RecordHolder stored in the view
 * tag.
 */
package newapp.rapport.online.bangles;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import newapp.rapport.online.bangles.adapter.RecordHolder;
import newapp.rapport.online.bangles.util.LruBitmapCache;

public class CustomGrid  extends BaseAdapter {
    private Context mContext;
    ImageLoader imageLoader;
    private ImageLoader mImageLoader;
    private NetworkImageView imgNetWorkView;
    /**
     * Cell count reported to the grid comes from the constructor, not data.size(), so it must not
     * exceed the list size or data.get in getView throws.
     */
    int Count;
    static RequestQueue mRequestQueue;

    ArrayList<Item1> data = new ArrayList<Item1>();

    public CustomGrid(Context c, int count,ArrayList<Item1>md) {
        mContext = c;
        Count = count;
        getImageLoader();
       this.data =md;

    }


    @Override
    public int getCount() {
        return Count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        RecordHolder holder = null;
        if (row == null) {
            // The context must be an Activity, since it is cast to one to get its inflater.
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            row = inflater.inflate(R.layout.row_grid1, parent, false);
            holder = new RecordHolder();
            holder.txtamt = (TextView) row.findViewById(R.id.amount);
            holder.txtdisc = (TextView) row.findViewById(R.id.per);
            holder.txtTitle = (TextView) row.findViewById(R.id.item_text);
            holder.imgNetWorkView = (NetworkImageView) row.findViewById(R.id.imgNetwork);
            holder.txtdiscount = (TextView) row.findViewById(R.id.dis_amount);


            // Keeping the looked-up views in the tag lets recycled rows skip findViewById.
            row.setTag(holder);
        } else {
            holder = (RecordHolder) row.getTag();
        }

       Item1 item1 = data.get(position);

        holder.txtTitle.setText(item1.getTitle());

        holder.imgNetWorkView.setImageUrl(item1.getImage(), mImageLoader);
        // For amount "500", disc_amount "400" and discount 20, the cell reads 500 struck through,
        // "Rs 400" and "20% ". Adding the strike flag with OR on each bind leaves recycled rows
        // unchanged.
        holder.txtdiscount.setText(item1.getAmount());
        holder.txtamt.setText("Rs " + item1.getDisc_amount());
        holder.txtdisc.setText("" + item1.getDiscount() + "% ");
        holder.txtdiscount.setPaintFlags(holder.txtdiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        return row;

    }

    /**
     * Builds an image loader with an LruBitmapCache on each construction. The request queue is
     * static and built only for the first grid; later grids share it.
     */
    public void getImageLoader() {

        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(mContext);
        }

        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(mRequestQueue, new LruBitmapCache());

        }
    }
}
