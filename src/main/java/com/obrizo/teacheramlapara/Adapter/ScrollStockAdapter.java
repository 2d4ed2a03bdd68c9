/*
 * Lists Items in a RecyclerView, each row showing title, date-time and subtitle, with the item id
 * kept as the row layout's tag. The subtitle is handed to a ReadMoreTextView helper that cuts it
 * to two lines and adds "See More" and "See Less" toggles in blue. Each bind builds a fresh helper
 * for that row's subtitle view.
 */
package com.obrizo.teacheramlapara.Adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.teacheramlapara.Model.Items;
import com.obrizo.teacheramlapara.R;
import com.example.readmoretextview.ReadMoreTextView;

import java.util.ArrayList;
import java.util.List;

public class ScrollStockAdapter extends RecyclerView.Adapter<ScrollStockAdapter.ItemListHolder> {
    private List<Items> itemlist = new ArrayList<>();

    public ScrollStockAdapter(List<Items> itemlist) {
        this.itemlist = itemlist;
        Log.e("booklist", String.valueOf(itemlist.size()));

    }

    @Override
    public ItemListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_scroll,parent,false);
        ItemListHolder holder = new ItemListHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemListHolder holder, int position) {
        final Items items = itemlist.get(position);
        // String.valueOf turns a null field into the text "null" instead of failing.
        holder.title.setText(String.valueOf(items.getTitle()));
        holder.datetime.setText(String.valueOf(items.getDatetime()));
        holder.showmoretext.setText(String.valueOf(items.getSubtitle()));
        // The id is stored as a String, so code reading the tag gets text regardless of getId's
        // type.
        holder.linearLayout.setTag(String.valueOf(items.getId()));

        // For Read More
        ReadMoreTextView readMoreTextView = new ReadMoreTextView();
        readMoreTextView.setTextView(holder.showmoretext);
        // The subtitle collapses once it runs past two lines.
        readMoreTextView.setMaximumLine(2);

        readMoreTextView.setCollapseText("See Less");
        readMoreTextView.setExpandText("See More");
        readMoreTextView.setColorCode("#0080FF");
        // Called last, after the view, line limit, labels and colour are set on the helper.
        readMoreTextView.setReadMore();


    }

    @Override
    public int getItemCount() {
        return itemlist.size();
    }

    public class ItemListHolder extends RecyclerView. ViewHolder{
         TextView title,datetime,showmoretext;
         LinearLayout linearLayout;
        public ItemListHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            datetime = itemView.findViewById(R.id.datetime);
            showmoretext = itemView.findViewById(R.id.subtitle);
            linearLayout = itemView.findViewById(R.id.linearlayout);
        }
    }

}
