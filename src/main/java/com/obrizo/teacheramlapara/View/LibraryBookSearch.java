/*
 * Shows a paged list of library books for a search term, reloading the list from a view model each
 * time the term or page changes. onCreate wires the buttons and loads page 1 with an empty term.
 * The search and all buttons reset currentpage to 1, while next and previous move it and refetch
 * after a one-second delay. filterListForSearch builds the JSON request and swaps in a fresh view
 * model, and its observer adds each emitted book to searchBooks and rebuilds the adapter. The
 * fields currentpage and totpage and the shared Utils.SearchString link the click handlers to the
 * last answer received.
 */
package com.obrizo.teacheramlapara.View;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.teacheramlapara.Adapter.ViewSearchLibraryBookListAdapter;
import com.obrizo.teacheramlapara.Model.SearchBook;
import com.obrizo.teacheramlapara.R;
import com.obrizo.teacheramlapara.Utils.PreferenceMangement;
import com.obrizo.teacheramlapara.Utils.RecyclerTouchListener;
import com.obrizo.teacheramlapara.Utils.Utils;
import com.obrizo.teacheramlapara.ViewModel.FilterLibraryBookListViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LibraryBookSearch extends AppCompatActivity {
    Button search,all;
    EditText searchBook;
    ImageView backImg;
    RecyclerView recyclerView;
    /**
     * Rows shown for the current request; cleared at the start of each fetch and grown by one for
     * each emitted book.
     */
    List<SearchBook> searchBooks=new ArrayList<>();
    Intent intent;
    String teacher_id;
    FilterLibraryBookListViewModel filterLibraryBookListViewModel;
    /**
     * The list observed for the latest request, kept so its observers can be removed before the
     * next request is bound.
     */
    LiveData<HashMap<String, String>> books;
    /**
     * The item-touch listener currently attached by filterListForSearch, kept so the observer can
     * remove it before adding a new one.
     */
    RecyclerTouchListener touchListener;
    /**
     * currentpage is the page requested and starts at 1; totpage and onlinepage come from the last
     * book whose page fields parsed. totpage stays 0 until then.
     */
    int totpage,currentpage=1, onlinepage;
    Button previousBtn,nextBtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library_book_list_search);
        Utils.adjustFullScreen(LibraryBookSearch.this, R.color.textcolor, true);

        intent = getIntent();
        teacher_id= PreferenceMangement.getPreference(LibraryBookSearch.this,"teacher_id");
        search=findViewById(R.id.searchBtn);
        searchBook=findViewById(R.id.searchbookEdt);
        recyclerView=findViewById(R.id.recycler_view);
        backImg=findViewById(R.id.backImg);
        previousBtn=findViewById(R.id.previousBtn);
        // Page 1 has no previous page, so the button starts disabled and dimmed; alpha 45 out of
        // 255 is the dimmed look used throughout this screen.
        previousBtn.setEnabled(false);
        previousBtn.getBackground().setAlpha(45);
        nextBtn=findViewById(R.id.nextBtn);
        all=findViewById(R.id.all);

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(LibraryBookSearch.this,DashboardActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // First load: every book (empty term) on page 1.
        filterListForSearch("",currentpage);
        all.setOnClickListener(v -> {
            searchBook.getText().clear();
            // Keeping Utils.SearchString equal to the cleared box lets the paging buttons fetch
            // again, since they only fetch when the two match.
            Utils.SearchString="";
            currentpage=1;
            previousBtn.getBackground().setAlpha(45);
            filterListForSearch("", currentpage);

        });
        search.setOnClickListener(v -> {
            // A new search starts at the first page.
            currentpage=1;
            previousBtn.getBackground().setAlpha(45);
            filterListForSearch(searchBook.getText().toString(),currentpage);
            // The submitted term recorded here is what the paging handlers compare the box against
            // before fetching.
            Utils.SearchString=searchBook.getText().toString();
        });


        previousBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("page", String.valueOf(currentpage));

                // Dimmed before the decrement because moving back from page 2 lands on page 1.
                if(currentpage==2){
                    previousBtn.getBackground().setAlpha(45);
                }
                if(currentpage>1) {
                    currentpage--;
                    // The fetch runs one second later, and only if the box still holds the last
                    // submitted term, so text typed but not submitted is not paged; currentpage
                    // has already moved either way.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (Utils.SearchString.equals(searchBook.getText().toString())) {
                                filterListForSearch(searchBook.getText().toString(), currentpage);
                            }
                        }
                    }, 1000);

                    Log.e("curr_page", String.valueOf(currentpage));

                }
            }
        });
        nextBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The last page, or no answer yet (totpage 0), has no next page.
                if(currentpage>=totpage){
                    return;
                }
                // Example: with totpage 3 and currentpage 1, this gives page 2, and previous is
                // enabled at full alpha; from page 3 the guard above returns first.
                currentpage++;

                if(currentpage>1) {
                    previousBtn.setEnabled(true);
                    previousBtn.getBackground().setAlpha(255);

                }
                if(currentpage<=totpage) {
                    // Same delayed fetch as in the previous handler, again skipped when the box no
                    // longer matches the submitted term.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (Utils.SearchString.equals(searchBook.getText().toString())) {
                                filterListForSearch(searchBook.getText().toString(), currentpage);
                            }
                        }
                    }, 1000);

                    Log.e("curr_page", String.valueOf(currentpage));
                }

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the dashboard and closes this screen; other keys go on to the platform.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent=new Intent(LibraryBookSearch.this,DashboardActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Sends only the page number, with no search term, through a newly created view model and
     * shows each emitted book the same way filterListForSearch does.
     */
    private void filterList(int currentPage) {
        recyclerView.setAdapter(null);
        searchBooks.clear();
        JSONObject object = new JSONObject();
        try {

            object.put("current_page", currentPage);
            Log.e("reqjson", String.valueOf(object));

        } catch (JSONException e) {
            e.printStackTrace();
        }


        filterLibraryBookListViewModel= ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(FilterLibraryBookListViewModel.class);
        filterLibraryBookListViewModel.initialize(this, object);
        filterLibraryBookListViewModel.getBookListStatus().observe(LibraryBookSearch.this, new Observer<HashMap<String, String>>() {
            @Override
            public void onChanged(HashMap<String, String> book) {
                try {
                    String book_title = book.get("book_title");
                    String writer_name = book.get("writer_name");
                    String book_status = book.get("book_status");
                    String create_at = book.get("create_at");
                    String total_page = book.get("total_page");
                    String current_page = book.get("current_page");

                    // Parsing comes before the add, so a book with a missing or non-numeric
                    // total_page or current_page is not added; Integer.parseInt throws
                    // NumberFormatException on null as well.
                    totpage= Integer.parseInt(total_page);
                    onlinepage=Integer.parseInt(current_page);

                    searchBooks.add(new SearchBook(book_title,writer_name,book_status,create_at));


                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                finally{
                    Log.e("listpost", book.get("book_title"));
                }
                // A new adapter and layout manager are set on every emission, so the list is
                // redrawn once per book.
                ViewSearchLibraryBookListAdapter viewSearchLibraryBookListAdapter=new ViewSearchLibraryBookListAdapter(searchBooks);
                RecyclerView.LayoutManager mLayoutManager=new LinearLayoutManager(LibraryBookSearch.this);
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setAdapter(viewSearchLibraryBookListAdapter);

                recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
                    @Override
                    public void onClick(View view, final int position) {
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                }));
            }
        });
    }
    /**
     * Clears the shown list, then sends book_name and current_page through a newly created view
     * model; results arrive one book per emission in the observer below.
     */
    private void filterListForSearch(String search,int currentPage) {
        recyclerView.setAdapter(null);
        searchBooks.clear();
        // Example request for the term math on page 2: {"book_name":"math","current_page":2}.
        JSONObject object = new JSONObject();
        try {

            object.put("book_name", search);
            object.put("current_page", currentPage);
            Log.e("reqjson", String.valueOf(object));


        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The factory's create builds a new view model on every call, and the earlier request's
        // list is no longer observed, so no result from an earlier request is reused.
        if (books != null) {
            books.removeObservers(this);
        }
        filterLibraryBookListViewModel= ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(FilterLibraryBookListViewModel.class);
        filterLibraryBookListViewModel.initialize(this, object);
        books = filterLibraryBookListViewModel.getBookListStatus();
        books.observe(LibraryBookSearch.this, new Observer<HashMap<String, String>>() {
            @Override
            public void onChanged(HashMap<String, String> book) {
                try {
                    String book_title = book.get("book_title");
                    String writer_name = book.get("writer_name");
                    String book_status = book.get("book_status");
                    String create_at = book.get("create_at");
                    String total_page = book.get("total_page");
                    String current_page = book.get("current_page");

                    // A book whose total_page or current_page is missing or not a number throws
                    // before the add, so it is skipped, but the list is still redrawn below.
                    totpage= Integer.parseInt(total_page);
                    onlinepage=Integer.parseInt(current_page);

                    searchBooks.add(new SearchBook(book_title,writer_name,book_status,create_at));


                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                finally{
                    Log.e("listpost", book.get("book_title"));
                }
                // The adapter is rebuilt over the growing searchBooks on each emission, so n books
                // cause n redraws, the last one showing all of them.
                ViewSearchLibraryBookListAdapter viewSearchLibraryBookListAdapter=new ViewSearchLibraryBookListAdapter(searchBooks);
                RecyclerView.LayoutManager mLayoutManager=new LinearLayoutManager(LibraryBookSearch.this);
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setAdapter(viewSearchLibraryBookListAdapter);

                // Removing the stored listener first keeps a single touch listener from this
                // method on the list, however many emissions arrive.
                recyclerView.removeOnItemTouchListener(touchListener);
                touchListener = new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
                    @Override
                    public void onClick(View view, final int position) {
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                });
                recyclerView.addOnItemTouchListener(touchListener);
            }
        });
    }
}
