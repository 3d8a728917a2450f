/*
 * Holds public references to one cell's title, description, amount and discount text views, a
 * plain image view and a Volley NetworkImageView, with no behavior of its own.
 */
package newapp.rapport.online.bangles.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

public class RecordHolder {
     public TextView txtTitle;
     public TextView txtdisc;
     public TextView txtamt;
     public TextView txtdiscount;
     public ImageView imageItem;

     public NetworkImageView imgNetWorkView;
}
