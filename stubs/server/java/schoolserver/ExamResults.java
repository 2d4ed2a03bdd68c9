package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The stand-in server's exam results (data/exam_marks.json: per subject its name, full marks and the
 * two terms' marks; graded by data/grades.json): result lists the teacher's students by roll with
 * total and GPA; student_result is one student's report by subject, with the class's highest total.
 */
class ExamResults {
    static void register(SchoolServer server) {
        server.on("result", request -> {
            List<JsonObject> students = new ArrayList<>();
            for (JsonElement row : server.table("exam_marks")) {
                if (row.getAsJsonObject().get("teacher_id").equals(request.get("teacher_id"))) {
                    students.add(row.getAsJsonObject());
                }
            }
            students.sort(Comparator.comparingInt(s -> s.get("roll").getAsInt()));
            JsonArray answer = new JsonArray();
            students.forEach(s -> answer.add(summary(server, s, report(server, s))));
            return answer;
        });
        server.on("student_result", request -> {
            JsonObject student = server.find("exam_marks", "student_id", request.get("student_id").getAsString());
            JsonObject answer = new JsonObject();
            answer.add("student", new JsonArray());
            answer.add("subjects", new JsonArray());
            if (student != null) {
                answer.add("subjects", report(server, student));
                answer.getAsJsonArray("student").add(summary(server, student, answer.getAsJsonArray("subjects")));
            }
            return answer;
        });
    }

    /** Per subject: the terms' total out of twice the full marks, the average graded by its percentage. */
    private static JsonArray report(SchoolServer server, JsonObject student) {
        JsonArray rows = new JsonArray();
        for (JsonElement m : student.getAsJsonArray("marks")) {
            JsonArray mark = m.getAsJsonArray();
            int full = mark.get(1).getAsInt();
            int total = mark.get(2).getAsInt() + mark.get(3).getAsInt();
            int highest = 0;
            for (JsonElement other : server.table("exam_marks")) {
                if (other.getAsJsonObject().get("class").equals(student.get("class"))) {
                    for (JsonElement o : other.getAsJsonObject().getAsJsonArray("marks")) {
                        if (o.getAsJsonArray().get(0).equals(mark.get(0))) {
                            highest = Math.max(highest, o.getAsJsonArray().get(2).getAsInt() + o.getAsJsonArray().get(3).getAsInt());
                        }
                    }
                }
            }
            JsonObject grade = grade(server, "min", total * 50.0 / full);
            JsonObject row = new JsonObject();
            row.add("subject", mark.get(0));
            row.addProperty("full_marks", String.valueOf(2 * full));
            row.addProperty("first_term", mark.get(2).getAsString());
            row.addProperty("second_term", mark.get(3).getAsString());
            row.addProperty("total", String.valueOf(total));
            row.addProperty("average", format("%.1f", total / 2.0));
            row.add("lg", grade.get("lg"));
            row.addProperty("gp", format("%.2f", grade.get("gp").getAsDouble()));
            row.addProperty("class_highest", String.valueOf(highest));
            row.addProperty("class_highest_average", format("%.1f", highest / 2.0));
            rows.add(row);
        }
        return rows;
    }

    /** The grand total and GPA: the mean grade point, or 0 when any subject is failed. */
    private static JsonObject summary(SchoolServer server, JsonObject student, JsonArray subjects) {
        int total = 0;
        double points = 0;
        boolean failed = subjects.size() == 0;
        for (JsonElement s : subjects) {
            total += s.getAsJsonObject().get("total").getAsInt();
            points += s.getAsJsonObject().get("gp").getAsDouble();
            failed |= s.getAsJsonObject().get("gp").getAsDouble() == 0;
        }
        double gpa = failed ? 0 : points / subjects.size();
        JsonObject row = student.deepCopy();
        row.remove("marks");
        row.addProperty("total", String.valueOf(total));
        row.addProperty("gpa", format("%.2f", gpa));
        row.add("grade", grade(server, "gp", gpa).get("lg"));
        return row;
    }

    private static String format(String pattern, double value) {
        return String.format(Locale.ROOT, pattern, value);
    }

    /** The first row of the grading table (highest first) whose field is at most the value. */
    private static JsonObject grade(SchoolServer server, String field, double value) {
        for (JsonElement g : server.table("grades")) {
            if (g.getAsJsonObject().get(field).getAsDouble() <= value) {
                return g.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no grade for " + value);
    }
}
