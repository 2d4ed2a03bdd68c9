/*
 * Binds a list of SearchBook objects to rows of library_book_row, one row per element and in list
 * order. onCreateViewHolder inflates a row, and BookHolder looks up its four text views once.
 * onBindViewHolder then only copies the four strings of the book at that position into those
 * views.
 */
package com.obrizo.teacheramlapara.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.teacheramlapara.Model.SearchBook;
import com.obrizo.teacheramlapara.R;

import java.util.List;

/**
 * One row per library book: title, writer, status and date.
 */
public class ViewSearchLibraryBookListAdapter extends RecyclerView.Adapter<ViewSearchLibraryBookListAdapter.BookHolder> {
    private final List<SearchBook> books;

    /**
     * The list is kept as given, so later changes to it appear only after the adapter is notified.
     */
    public ViewSearchLibraryBookListAdapter(List<SearchBook> books) {
        this.books = books;
    }

    @Override
    public BookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.library_book_row, parent, false));
    }

    @Override
    public void onBindViewHolder(BookHolder holder, int position) {
        // RecyclerView supplies the position, which stays below getItemCount(), the size of books.
        SearchBook book = books.get(position);
        holder.title.setText(book.title);
        holder.writer.setText(book.writer);
        holder.status.setText(book.status);
        holder.date.setText(book.date);
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    public class BookHolder extends RecyclerView.ViewHolder {
        TextView title, writer, status, date;

        public BookHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.book_title);
            writer = itemView.findViewById(R.id.writer_name);
            status = itemView.findViewById(R.id.book_status);
            date = itemView.findViewById(R.id.create_at);
        }
    }
}
