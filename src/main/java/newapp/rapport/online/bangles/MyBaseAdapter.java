/*
 * Binds cart rows (ListData) to the mylist layout with a title, price, stock and quantity. Its
 * minus and plus buttons edit the quantity in place. Each change also updates the shared
 * datas.total_value and datas.Get_Qty, then calls Cart.settotal. Images load through a Volley
 * ImageLoader, whose request queue is static and shared by every adapter instance.
 */
package newapp.rapport.online.bangles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import newapp.rapport.online.bangles.util.LruBitmapCache;

public class MyBaseAdapter extends BaseAdapter {

    ArrayList<ListData> myList = new ArrayList<ListData>();
    LayoutInflater inflater;
    Context context;


    /**
     * Created once from the context of the first adapter that calls getImageLoader, then reused by
     * later adapters.
     */
    static RequestQueue mRequestQueue;
    ImageLoader mImageLoader;

    public MyBaseAdapter(Context context, ArrayList<ListData> myList) {
        this.myList = myList;
        this.context = context;
        getImageLoader();
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return myList.size();
    }

    @Override
    public ListData getItem(int position) {
        return myList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyViewHolder mViewHolder;
        // Rows are recycled: a new row is inflated only when no view is offered, and its holder is
        // kept in the view's tag for later reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mylist, parent, false);
            mViewHolder = new MyViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (MyViewHolder) convertView.getTag();
        }
        final ListData currentListData = getItem(position);
        // The price line is "Rs " plus the item amount, and the stock line is "QTY : " plus the
        // total quantity; the plus button parses that stock line back out.
        mViewHolder.tvTitle.setText(currentListData.getTitle());  mViewHolder.crt_amd.setText("Rs "+currentListData.getAmd());
        mViewHolder.quntity.setText("QTY : "+currentListData.getTotal_qty());
        mViewHolder.qut.setText(""+currentListData.getQty());
        mViewHolder.imgNetWorkView.setImageUrl(currentListData.getImgResId(), mImageLoader);

      // Listeners are attached again on every bind, so a recycled row acts on its current position
      // and item.
      mViewHolder.button1.setOnClickListener(new View.OnClickListener()
      {
          @Override
          public void onClick(View v)
          {
              // The quantity comes from the displayed text rather than from the item, so the text
              // and datas.Get_Qty must stay in step.
              int x=  Integer.parseInt(mViewHolder.qut.getText().toString());
              x--;
              // Going from 1 to 0 removes the row through Cart.remov instead of showing a zero
              // quantity.
              if (x == 0) {
                  Cart.remov(position, context);
              }
              else {
                  mViewHolder.qut.setText(""+x);
                  // Removes one unit's price from the running total. For example, going from 2 to
                  // 1 at 150.0 each lowers the total by 150.0.
                  datas.total_value = datas.total_value - currentListData.getAmd();
                  datas.Get_Qty.set(position ,""+x);
                  Cart.settotal();
                  currentListData.setQty(x);
              }
          }
      });

      mViewHolder.button2.setOnClickListener(new View.OnClickListener()
      {
          @Override
          public void onClick(View v)
          {
              int x=  Integer.parseInt(mViewHolder.qut.getText().toString());
              // "QTY : " is six characters long, so substring(6) leaves just the stock number. For
              // example, "QTY : 12" gives 12, which caps the quantity.
              int y = Integer.parseInt(mViewHolder.quntity.getText().toString().substring(6));
              if(x<y) {
                  x++;
                  datas.total_value = datas.total_value + currentListData.getAmd();
                  // Rounds to two decimal places: 299.9999 becomes 29999.99, rounds to 30000, and
                  // divides back to 300.0.
                  datas.total_value = Math.round(datas.total_value * 100) / 100.0;
                  Cart.settotal();
                  mViewHolder.qut.setText("" + x);
                  datas.Get_Qty.set(position , "" + x);
                  currentListData.setQty(x);
              }
          }
      });
        return convertView;
    }



    /**
     * Creates the queue and the loader lazily. It is called from the constructor, so mImageLoader
     * is set before getView uses it.
     */
    public void getImageLoader() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(context);
        }

        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(mRequestQueue, new LruBitmapCache());

        }
    }

    /**
     * Caches the row's view lookups so that recycled rows skip findViewById.
     */
    private class MyViewHolder {
        TextView tvTitle,quntity,qut,crt_amd;  ImageButton button1,button2;
        ImageView ivIcon;
        NetworkImageView imgNetWorkView;

        public MyViewHolder(View item) {
            tvTitle = (TextView) item.findViewById(R.id.item);
            crt_amd = (TextView) item.findViewById(R.id.cart_amd);
            qut = (TextView) item.findViewById(R.id.qtyl);
            quntity = (TextView) item.findViewById(R.id.qty);
            ivIcon = (ImageView) item.findViewById(R.id.icon);
            imgNetWorkView = (NetworkImageView) item.findViewById(R.id.imgNetwork);
            button1=(ImageButton) item.findViewById(R.id.minus);
            button2=(ImageButton) item.findViewById(R.id.plus);
        }
    }
}
