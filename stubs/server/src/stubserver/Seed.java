/*
 * Part of the stand-in of the app's server (stubs/server), for local runs and tests: the shape of
 * the seed data file /seed.json (the catalogue the server starts with), read with Gson.
 */
package stubserver;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

class Seed {
    int newUserCoupons;
    List<String> newUserFriends = new ArrayList<String>();
    List<Exam> exams = new ArrayList<Exam>();
    List<Article> articles = new ArrayList<Article>();
    List<Backend.User> users = new ArrayList<Backend.User>();
    List<Crowd> crowds = new ArrayList<Crowd>();
    List<Question> questions = new ArrayList<Question>();

    static class Exam {
        String examId;
        String name;
        String academy;
        List<Subject> subjects = new ArrayList<Subject>();
    }

    static class Subject {
        int subjectId;
        String name;
        String pic;
        List<Lesson> lessons = new ArrayList<Lesson>();
    }

    /** kind: "free", "coupon" (one coupon opens its subject) or "member" (annual membership). */
    static class Lesson {
        String menuId;
        String name;
        String longTime;
        int playNum;
        int collect;
        String kind;
        String desc;
    }

    static class Article {
        int articleId;
        String type;
        String name;
        String pic;
        int read;
        String content;
    }

    static class Crowd {
        int crowdId;
        String name;
        String pic;
        String desc;
        List<String> members = new ArrayList<String>();
    }

    static class Question {
        String questionId;
        String title;
        String answer;
    }

    static Seed load() {
        InputStream in = Seed.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IllegalStateException("seed.json is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Seed.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("seed.json could not be read", e);
        }
    }
}
