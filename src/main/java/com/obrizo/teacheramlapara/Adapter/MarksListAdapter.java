/*
 * Shows one row per student map in a RecyclerView, filling serial number, name and roll from the
 * map's "student_name", "class_roll" and "student_id" keys. On each bind it adds one EditText to
 * the row's inner LinearLayout for each entry of the form-field maps given through setFormField,
 * using the entry's value as the hint and as the tag prefix. Row clicks go to whatever listener
 * was in mlistener when the holder was built, so setOnItemClickListener and setFormField must be
 * called before rows are created and bound.
 */
package com.obrizo.teacheramlapara.Adapter;

import android.content.Context;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.teacheramlapara.Model.Marks;
import com.obrizo.teacheramlapara.R;
import com.obrizo.teacheramlapara.customfonts.MyTextView_Poppins_Medium;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarksListAdapter extends RecyclerView.Adapter<MarksListAdapter.MarksListHolder> {
    private List<Marks> markslist = new ArrayList<>();
    /**
     * Starts empty, so rows bound before setFormField is called get no input fields.
     */
    private ArrayList<HashMap<String,String>> form_element = new ArrayList<>();
    private ArrayList<HashMap<String,String>> list;
    HashMap<String, ArrayList<HashMap<String,String>>> itemall = new HashMap<>();
    Context context;
    ArrayList<HashMap<String,String>> studentidarraylist = new ArrayList<>();
    ArrayList<HashMap<String,String>> creativearraylist = new ArrayList<>();
    ArrayList<HashMap<String,String>> mcqarraylist = new ArrayList<>();
    ArrayList<HashMap<String,String>> successmap = new ArrayList<>();


    /**
     * The student list is kept by reference, so later changes the caller makes to it appear on the
     * next bind.
     */
    public MarksListAdapter(Context context,ArrayList<HashMap<String,String>> markslist,HashMap<String,ArrayList<HashMap<String,String>>> itemall) {
        this.list = markslist;
        this.itemall= itemall;
        this.context = context;
        Log.e("booklist", markslist.toString());
    }

    @Override
    public MarksListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_layout_marksentry_section,parent,false);
        MarksListHolder holder = new MarksListHolder(view,mlistener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MarksListHolder holder, final int position) {

        // Fields are added to linearLayout on every bind, so the holder is kept out of recycling
        // to stop one student's fields from showing on another row.
        holder.setIsRecyclable(false);
        HashMap<String,String> studentId = new HashMap<>();
        HashMap<String,String> creativeMarks = new HashMap<>();
        HashMap<String,String> mcqMarks = new HashMap<>();
        // Uses the adapter position plus one, so the first row shows 1.
        holder.srlno.setText(String.valueOf(holder.getAdapterPosition()+1));
        holder.studentname.setText( String.valueOf(list.get(position).get("student_name")));
        holder.roll.setText( String.valueOf(list.get(position).get("class_roll")));
        // The row's outer layout carries the student id as its tag, so a row can be traced back to
        // its student.
        holder.linearmain.setTag(list.get(position).get("student_id"));
            //empty placeholders for this row's id and marks
        studentId.put("student_id","");
        creativeMarks.put("creative_marks","");
        mcqMarks.put("mcq_marks","");
        studentidarraylist.add(studentId);
        creativearraylist.add(creativeMarks);
        mcqarraylist.add(mcqMarks);

            // Every entry of every map yields one field, so two maps with two entries each give
            // four EditTexts.
            for(HashMap<String,String> hashMapvalue : form_element){
                for(Map.Entry<String, String> entry: hashMapvalue.entrySet()){
                    String key = entry.getKey();
                    String value = entry.getValue();

                    Log.e("key",key);
                    Log.e("value",value);

                    final EditText edit = new EditText(context);
                    edit.setHint(value);
                    edit.setBackgroundResource(R.drawable.edittext_bg);
                    // A width of zero with weight 2.0 makes the fields share the row width evenly;
                    // three fields each take one third.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,2.0f);
                    params.setMargins(3,0,3,0);
                    edit.setGravity(Gravity.CENTER);
                    edit.setLayoutParams(params);
                    // The tag joins the label and row, so hint "MCQ" on position 2 gives "MCQ_2",
                    // letting a field be found by both.
                    edit.setTag(value+"_"+position);
                    Log.e("edigettex",edit.getTag().toString());
                    holder.linearLayout.addView(edit);
                }
            }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MarksListHolder extends RecyclerView.ViewHolder{
        EditText creativeEdt,mcqEdt,classtestEdt;
        MyTextView_Poppins_Medium srlno,studentname,roll;
        Button btnread;
        LinearLayout linearmain,linearLayout;


        public MarksListHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            srlno = itemView.findViewById(R.id.srno);
            studentname = itemView.findViewById(R.id.name);
            roll = itemView.findViewById(R.id.roll);
            linearLayout = itemView.findViewById(R.id.editextLayout);
            linearmain = itemView.findViewById(R.id.linearmain);



            // The position is read at click time, not at bind time, so it follows the row if items
            // move.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    listener.onItemClick(position);
                }
            });


        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    public OnItemClickListener mlistener;
    public void setOnItemClickListener(final OnItemClickListener listener) {
        mlistener = listener;
        Log.e("mlistenerset","setOnItemClickListener: listener setted");
    }

    TextWatcher textWatcher;

    /**
     * Swaps the list reference only; rows already bound keep their fields and the new list is used
     * on later binds.
     */
    public void setFormField(ArrayList<HashMap<String, String>> form_element) {
        this.form_element = form_element;

    }
}
