/*
 * Tree of data holders for a face-detection result. The outer class keeps status fields and a
 * ResultBean. ResultBean keeps a face count and a list of FaceListBean entries, each with nested
 * angle, shape, gender and location holders. Only the outer class extends CanCopyModel; the nested
 * static classes are plain objects. Every member is a bare field with a getter and setter, and
 * nothing links one field to another, so consistency is up to whoever fills the tree.
 */
package com.zl.cartoon.module.home.model;

import com.zl.cartoon.common.CanCopyModel;

import java.util.List;

public class BaiduPicInfoModel extends CanCopyModel {

    /**
     * cached, error_code and timestamp are ints and log_id is a long, so any that were never set
     * read as 0.
     */
    private int cached;
    private int error_code;
    private String error_msg;
    private long log_id;
    /**
     * Null until setResult is called, so callers reaching face data must check it before calling
     * getFace_list.
     */
    private ResultBean result;
    /**
     * Stored as an int, not a long like log_id.
     */
    private int timestamp;

    public int getCached() {
        return cached;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public long getLog_id() {
        return log_id;
    }

    public ResultBean getResult() {
        return result;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setCached(int cached) {
        this.cached = cached;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setLog_id(long log_id) {
        this.log_id = log_id;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Static nested class, so it can be created without an outer BaiduPicInfoModel instance.
     */
    public static class ResultBean {

        /**
         * face_num is stored separately from face_list; nothing here checks that it equals the
         * list size.
         */
        private int face_num;
        private List<FaceListBean> face_list;

        public int getFace_num() {
            return face_num;
        }

        /**
         * Returns the stored list itself, so changes made through it show up in this object; null
         * until set.
         */
        public List<FaceListBean> getFace_list() {
            return face_list;
        }

        public void setFace_num(int face_num) {
            this.face_num = face_num;
        }

        public void setFace_list(List<FaceListBean> face_list) {
            this.face_list = face_list;
        }

        /**
         * One detected face: an integer age, beauty and face_probability as doubles, a face_token
         * string, and four nested holders that each stay null until set.
         */
        public static class FaceListBean {

            private int age;
            private AngleBean angle;
            private double beauty;
            private double face_probability;
            private FaceShapeBean face_shape;
            private String face_token;
            private GenderBean gender;
            private LocationBean location;

            public int getAge() {
                return age;
            }

            public AngleBean getAngle() {
                return angle;
            }

            public double getBeauty() {
                return beauty;
            }

            public double getFace_probability() {
                return face_probability;
            }

            public FaceShapeBean getFace_shape() {
                return face_shape;
            }

            public String getFace_token() {
                return face_token;
            }

            public GenderBean getGender() {
                return gender;
            }

            public LocationBean getLocation() {
                return location;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public void setAngle(AngleBean angle) {
                this.angle = angle;
            }

            public void setBeauty(double beauty) {
                this.beauty = beauty;
            }

            public void setFace_probability(double face_probability) {
                this.face_probability = face_probability;
            }

            public void setFace_shape(FaceShapeBean face_shape) {
                this.face_shape = face_shape;
            }

            public void setFace_token(String face_token) {
                this.face_token = face_token;
            }

            public void setGender(GenderBean gender) {
                this.gender = gender;
            }

            public void setLocation(LocationBean location) {
                this.location = location;
            }

            /**
             * Three orientation values as doubles; this class fixes no unit or range for them.
             */
            public static class AngleBean {

                private double pitch;
                private double roll;
                private double yaw;

                public double getPitch() {
                    return pitch;
                }

                public double getRoll() {
                    return roll;
                }

                public double getYaw() {
                    return yaw;
                }

                public void setPitch(double pitch) {
                    this.pitch = pitch;
                }

                public void setRoll(double roll) {
                    this.roll = roll;
                }

                public void setYaw(double yaw) {
                    this.yaw = yaw;
                }
            }

            /**
             * Same layout as GenderBean, a probability and a type string, but a separate class, so
             * a value of one cannot be assigned to a field of the other.
             */
            public static class FaceShapeBean {

                private double probability;
                private String type;

                public double getProbability() {
                    return probability;
                }

                public String getType() {
                    return type;
                }

                public void setProbability(double probability) {
                    this.probability = probability;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }

            /**
             * Holds a gender type string with its probability; unset, they read as null and 0.0.
             */
            public static class GenderBean {

                private double probability;
                private String type;

                public double getProbability() {
                    return probability;
                }

                public String getType() {
                    return type;
                }

                public void setProbability(double probability) {
                    this.probability = probability;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }

            /**
             * left and top are doubles while width, height and rotation are ints, so only the
             * first two can hold fractional values.
             */
            public static class LocationBean {

                private int height;
                private double left;
                private int rotation;
                private double top;
                private int width;

                public int getHeight() {
                    return height;
                }

                public double getLeft() {
                    return left;
                }

                public int getRotation() {
                    return rotation;
                }

                public double getTop() {
                    return top;
                }

                public int getWidth() {
                    return width;
                }

                public void setHeight(int height) {
                    this.height = height;
                }

                public void setLeft(double left) {
                    this.left = left;
                }

                public void setRotation(int rotation) {
                    this.rotation = rotation;
                }

                public void setTop(double top) {
                    this.top = top;
                }

                public void setWidth(int width) {
                    this.width = width;
                }
            }
        }
    }
}
