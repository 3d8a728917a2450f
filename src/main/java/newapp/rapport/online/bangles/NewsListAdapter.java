/*
 * Adapts a list of News items to rows of the news_list layout, filling in each item's headline,
 * description and date. Item ids are the row positions.
 */
package newapp.rapport.online.bangles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class NewsListAdapter extends BaseAdapter
{
    private Context context;
    private List<News> itemList;
    private LayoutInflater inflater=null;

    public NewsListAdapter(Context  context, List<News> itemList)
    {
        this.context = context;
        this.itemList = itemList;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A row view is inflated only when none is handed back for reuse. It is inflated with no
        // parent, and the three text views are looked up again on every call.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.news_list,null);

        TextView NewsHead = (TextView) convertView.findViewById(R.id.news_head);
        NewsHead.setText(itemList.get(position).getTitle());

        TextView NewsDesc = (TextView) convertView.findViewById(R.id.news_desc);
        NewsDesc.setText(itemList.get(position).getDesc());

        TextView NewsDate = (TextView) convertView.findViewById(R.id.date);
        NewsDate.setText(itemList.get(position).getDate());


        return convertView;
    }
}
