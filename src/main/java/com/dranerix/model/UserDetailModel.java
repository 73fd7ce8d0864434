/*
 * Carries a status, a message and one DataBean describing a user: id, username, age, signature, a
 * follow flag, image, home, birthday and sex. The DataBean also holds a nested PublishBean with
 * content, create_time and file strings, and a list of user_tags strings. Every member is a plain
 * mutable property with no checks or derived values, so an unset int reads 0 and an unset
 * reference reads null.
 */
package com.dranerix.model;

import java.util.List;

public class UserDetailModel {

    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String username;
        /**
         * age is a String, so it is kept as given with no numeric parsing, and nothing here
         * computes it from birthday.
         */
        private String age;
        private String signature;
        private int is_follow;
        private String image;
        private String home;
        /**
         * birthday and sex are ints that read 0 when unset, which cannot be told apart from an
         * explicit 0.
         */
        private int birthday;
        private int sex;
        /**
         * publish is a single nested object that is null until set, so readers must check it
         * before calling getContent.
         */
        private PublishBean publish;
        /**
         * user_tags is a list of plain strings, while UserInfoModel keeps tags as a single String.
         */
        private List<String> user_tags;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getHome() {
            return home;
        }

        public void setHome(String home) {
            this.home = home;
        }

        public int getBirthday() {
            return birthday;
        }

        public void setBirthday(int birthday) {
            this.birthday = birthday;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public PublishBean getPublish() {
            return publish;
        }

        public void setPublish(PublishBean publish) {
            this.publish = publish;
        }

        public List<String> getUser_tags() {
            return user_tags;
        }

        public void setUser_tags(List<String> user_tags) {
            this.user_tags = user_tags;
        }

        public static class PublishBean {

            private String content;
            /**
             * create_time is a String, unlike the int time-named fields elsewhere in these models,
             * so it is not parsed here.
             */
            private String create_time;
            private String file;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getFile() {
                return file;
            }

            public void setFile(String file) {
                this.file = file;
            }
        }
    }
}
