package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * The stand-in server's comments to the school and its replies (data/comments.json): comment, post_comment.
 */
class Comments {
    static void register(SchoolServer server) {
        server.on("comment", request -> {
            JsonArray answer = new JsonArray();
            for (JsonElement row : server.table("comments")) {
                if (row.getAsJsonObject().get("teacher_id").equals(request.get("teacher_id"))) {
                    answer.add(row);
                }
            }
            return answer;
        });
        server.on("post_comment", request -> {
            String text = request.has("comment") ? request.get("comment").getAsString().trim() : "";
            JsonObject answer = new JsonObject();
            if (text.isEmpty()) {
                answer.addProperty("status", "failed");
                answer.addProperty("message", "Please write a comment");
                return answer;
            }
            JsonArray comments = server.table("comments");
            JsonObject comment = new JsonObject();
            comment.addProperty("id", String.valueOf(comments.size() + 1));
            comment.addProperty("comment", text);
            comment.addProperty("comment_date", LocalDate.now().toString());
            comment.add("teacher_id", request.get("teacher_id"));
            comment.addProperty("reply", "");
            comment.addProperty("replyer_id", "");
            comment.addProperty("reply_date", "");
            comments.add(comment);
            answer.addProperty("status", "success");
            answer.addProperty("message", "Comment posted");
            return answer;
        });
    }
}
