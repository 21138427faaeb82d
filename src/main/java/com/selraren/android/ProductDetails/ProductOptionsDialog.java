/*
 * Lists strings from a JSON array argument as radio rows and reports the tapped index to a
 * ProductOrderAdapter through setSelectedShipping. The caller sets the listener and supplies the
 * arguments pos (the initially checked index) and array (the JSON text) before the view is built.
 * onCreateView parses the array, then builds OptionsAdapter, whose rows bind when created and
 * close the dialog half a second after a tap. Tapping the surrounding container area also
 * dismisses it.
 */
package com.selraren.android.ProductDetails;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.android.utils.JdCustomTextView;

import app.resources.LayoutIds;
import app.resources.OtherResIds;
import app.resources.ResourceIds;

import org.json.JSONArray;

public class ProductOptionsDialog extends DialogFragment {
    public View rootView;
    public RelativeLayout dismissArea;
    public JSONArray items;
    public RecyclerView recyclerView;

    public ProductOrderAdapter listener;

    /**
     * Index whose radio starts checked; 0 when no pos argument is given, since getInt defaults to
     * 0.
     */
    public int selectedPos = 0;

    public void setListener(ProductOrderAdapter listener){
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // setStyle takes effect only if called before the dialog is created, which is why it sits
        // in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, OtherResIds.options_dialog_style);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = inflater.inflate(LayoutIds.dialog_product_options, container, false);

        dismissArea = rootView.findViewById(ResourceIds.container_layout);
        dismissArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    dismiss();
                }catch (Exception e){e.printStackTrace();}
            }
        });

        // Without arguments the list is never set up and the dialog shows its bare layout.
        if(getArguments() != null){

            selectedPos = getArguments().getInt("pos");
             // Blank or missing text leaves items null; a parse failure is only logged.
             if(getArguments().getString("array") != null && getArguments().getString("array").trim().length() > 0){
                 try{
                     items = new JSONArray(getArguments().getString("array"));
                 }catch(Exception e){e.printStackTrace();}

             }

             recyclerView = rootView.findViewById(ResourceIds.options_list);
                LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL,false);
                recyclerView.setLayoutManager(manager);
                // The listener is copied into the adapter here, so setListener has to be called
                // before this view is created.
                OptionsAdapter adapter = new OptionsAdapter(items, selectedPos, listener);
                recyclerView.setAdapter(adapter);
        }
        return rootView;
    }

    public class OptionsAdapter extends RecyclerView.Adapter{

        public JSONArray items;
        /**
         * Index of the checked row; updated on each tap.
         */
        public int selected = 0;
        public ProductOrderAdapter listener;

        public OptionsAdapter(JSONArray items, int selected, ProductOrderAdapter listener){
            this.items = items;
            this.selected = selected;
            this.listener = listener;

        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            OptionViewHolder holder = new OptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_product_option, parent, false));
            try{
                // viewType equals the position, so items.getString(viewType) fetches this row's
                // text.
                holder.bind(items.getString(viewType), viewType, listener, selected,this);
            }catch (Exception e){e.printStackTrace();}

            return holder;

        }


        // the view type is the position, so each row is bound once when its holder is created
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return items.length();
        }
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder{

        public AppCompatRadioButton radioButton;
        public JdCustomTextView label;
        public RelativeLayout row;

        public OptionViewHolder(View view){
            super(view);
            this.radioButton = view.findViewById(ResourceIds.option_radio);
            this.label = view.findViewById(ResourceIds.option_label);
            this.row = view.findViewById(ResourceIds.container_layout);
        }

        public void bind(String data, int pos, ProductOrderAdapter listener, int selected, OptionsAdapter adapter){

            try{
                label.setText(data);
                // Only the row whose index equals selected starts checked, e.g. with selected 2
                // the third row.
                if(pos == selected){
                    radioButton.setChecked(true);
                }else{
                    radioButton.setChecked(false);
                }

                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            // Tapping toggles this row's radio, so a second tap on a checked row
                            // unchecks it before the dismiss fires.
                            if(radioButton.isChecked()){
                                radioButton.setChecked(false);
                            }else{
                                radioButton.setChecked(true);
                            }

                            adapter.selected = pos;
                            // The index notified is the bind-time argument, i.e. the initial
                            // selection, not adapter.selected.
                            adapter.notifyItemChanged(selected);

                                // The chosen index is reported on every tap, including one that
                                // just unchecked the row.
                                listener.setSelectedShipping(pos);
                                // Handler() binds to the looper of the click's thread, the main
                                // thread, and the 500 ms delay lets the checked state show before
                                // dismiss.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismiss();
                                    }
                                }, 500);

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }catch (Exception e){e.printStackTrace();}
        }
    }
}
