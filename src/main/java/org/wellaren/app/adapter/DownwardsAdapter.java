/*
 * Binds a list of Model records to rows in an Android list view. The count and items are read
 * straight from the list given to the constructor. getView fills one row layout per visible
 * position with the sender name, user name and mobile number.
 */
package org.wellaren.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.wellaren.app.R;
import org.wellaren.app.models.Model;

public class DownwardsAdapter extends BaseAdapter{


    private LayoutInflater layoutInflater;
    private Context context;
    TextView downwards_tv_username, downwards_tv_level;
    List<Model> listModels;

    public DownwardsAdapter(Context context, List<Model> listModels) {
        this.context = context;
        this.listModels = listModels;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return listModels.size();
    }

    @Override
    public Object getItem(int position) {
        return listModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so a given item's id changes whenever items before
        // it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Model model = listModels.get(position);
        // A row is inflated only when the list offers no recycled row; a recycled row has all
        // three texts overwritten below, so nothing from its earlier item stays visible.
        if (convertView == null){
            convertView = layoutInflater.inflate(R.layout.downwards_list_adapterview,null,true);
        }
        ((TextView)convertView.findViewById(R.id.name)).setText(model.getSenderName());
        ((TextView)convertView.findViewById(R.id.tv_username)).setText("User: "+model.getUser_name());
        ((TextView)convertView.findViewById(R.id.tv_mob_number)).setText("Mob: "+model.getMobile_number());

        return convertView;
    }
}
