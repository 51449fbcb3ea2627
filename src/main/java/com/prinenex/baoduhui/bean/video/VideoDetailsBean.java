/*
 * Maps the reply that describes the next day's course. One data object holds the course name, its
 * description, the teacher and a start time in text form, all as strings with no logic.
 */
package com.prinenex.baoduhui.bean.video;

/**
 * Tomorrow's course (tomorrowSubject).
 */
public class VideoDetailsBean {

    /**
     * Null until set; callers check it before reading any course field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String subject_name;
        private String subject_describe;
        private String teacher_name;
        /**
         * Held as text and shown as received; nothing here parses it as a time.
         */
        private String start_time_text;

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

        public String getSubject_describe() {
            return subject_describe;
        }

        public void setSubject_describe(String subject_describe) {
            this.subject_describe = subject_describe;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public String getStart_time_text() {
            return start_time_text;
        }

        public void setStart_time_text(String start_time_text) {
            this.start_time_text = start_time_text;
        }
    }
}
