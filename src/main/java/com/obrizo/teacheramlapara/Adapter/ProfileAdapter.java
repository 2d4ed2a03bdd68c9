/*
 * Shows a teacher profile as label/value rows in a RecyclerView, one Profile per row. A row whose
 * label equals "Mobile Number", ignoring case, shows its value in blue and opens the dialer when
 * tapped. Other rows get the holder's original text colour back and lose that click handler.
 * Backgrounds alternate between two colours by position.
 */
package com.obrizo.teacheramlapara.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.teacheramlapara.Model.Profile;
import com.obrizo.teacheramlapara.R;

import java.util.ArrayList;
import java.util.List;

public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.ProfileHolder> {
    private List<Profile>profileList = new ArrayList<>();
    private Context context;
    public ProfileAdapter(Context context,List<Profile>profileList) {
        this.profileList = profileList;
        this.context = context;

    }

    @Override
    public ProfileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_teacher_profile,parent,false);
        ProfileHolder holder = new ProfileHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ProfileHolder holder, int position) {
        final Profile profile = profileList.get(position);
        holder.nametxt.setText(String.valueOf(profile.getName()));
        Log.e("profile.getName()", "onBindViewHolder: "+profile.getName() );
        holder.detailstxt.setText(String.valueOf(profile.getDetails()));

        // Compares the shown text, which comes from String.valueOf, so a null name shows as "null"
        // and never matches.
        if(holder.nametxt.getText().toString().equalsIgnoreCase("Mobile Number")){
            holder.detailstxt.setTextColor(Color.BLUE);
            holder.detailstxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Values not starting with "01" lose their first two characters, so
                    // "8801712345678" dials "01712345678"; values already starting with "01" are
                    // dialed unchanged.
                    if (!profile.getDetails().startsWith("01")){
                        String number = profile.getDetails().substring(2);
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call.
                        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+number)));
                    }else {
                        String number = profile.getDetails();
                        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+number)));
                    }
                }
            });
        } else {
            // A recycled holder may have shown the mobile number.
            holder.detailstxt.setTextColor(holder.detailsColor);
            holder.detailstxt.setOnClickListener(null);
            holder.detailstxt.setClickable(false);
        }

        // Odd positions get the tinted colour and even ones white: position 0 is white, 1 tinted,
        // 2 white.
        if ((position % 2 == 1)) {
            holder.linearLayout.setBackgroundColor(Color.parseColor("#FAF8F6"));
        } else {
            holder.linearLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));

        }


    }

    @Override
    public int getItemCount() {
        return profileList.size();
    }

    public class ProfileHolder extends RecyclerView. ViewHolder{
        TextView nametxt,detailstxt;
        LinearLayout linearLayout;
        ColorStateList detailsColor;
        public ProfileHolder(View itemView) {
            super(itemView);

            nametxt = itemView.findViewById(R.id.nameTxt);
            detailstxt = itemView.findViewById(R.id.detailsTxt);
            // Read before any bind changes it, so it holds the layout's default colour used to
            // restore recycled rows.
            detailsColor = detailstxt.getTextColors();
            linearLayout = itemView.findViewById(R.id.linearlayout);
        }
    }

}
