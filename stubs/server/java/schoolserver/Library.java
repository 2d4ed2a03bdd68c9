package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in server's library (data/library_books.json, lent as data/library_loans.json): library_book_search
 * (a page of the books whose title holds book_name, any case) and library_book_list (the books lent to a teacher).
 */
class Library {
    static final int PAGE_SIZE = 3;

    static void register(SchoolServer server) {
        server.on("library_book_search", request -> {
            String part = request.get("book_name").getAsString().toLowerCase();
            int page = request.get("current_page").getAsInt();
            List<JsonObject> books = new ArrayList<>();
            server.table("library_books").forEach(book -> {
                if (text(book, "book_title").toLowerCase().contains(part)) {
                    books.add(book.getAsJsonObject().deepCopy());
                }
            });
            JsonArray answer = new JsonArray();
            for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < Math.min(books.size(), page * PAGE_SIZE); i++) {
                JsonObject row = books.get(i);
                boolean issued = false;
                for (JsonElement loan : server.table("library_loans")) {
                    issued |= text(loan, "book_id").equals(text(row, "id")) && text(loan, "return_date").isEmpty();
                }
                row.addProperty("book_status", issued ? "Issued" : "Available");
                row.addProperty("total_page", (books.size() + PAGE_SIZE - 1) / PAGE_SIZE);
                row.addProperty("current_page", page);
                answer.add(row);
            }
            return answer;
        });
        server.on("library_book_list", request -> {
            JsonArray answer = new JsonArray();
            for (JsonElement loan : server.table("library_loans")) {
                if (text(loan, "teacher_id").equals(text(request, "teacher_id"))) {
                    JsonObject row = server.find("library_books", "id", text(loan, "book_id")).deepCopy();
                    row.addProperty("issue_date", text(loan, "issue_date"));
                    row.addProperty("return_date", text(loan, "return_date"));
                    row.addProperty("status", text(loan, "return_date").isEmpty() ? "Not returned" : "Returned");
                    answer.add(row);
                }
            }
            return answer;
        });
    }

    private static String text(JsonElement row, String field) {
        return row.getAsJsonObject().get(field).getAsString();
    }
}
