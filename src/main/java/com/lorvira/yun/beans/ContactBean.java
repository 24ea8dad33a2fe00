/*
 * Nesting runs from DataBean to ListBean, then to one list per letter A to Z plus other, each
 * holding Bean entries. A letter missing from the answer leaves its list null rather than empty,
 * so code walking the groups must skip nulls. There is no map or array view, so building a full
 * index means calling all 27 getters in order.
 */
package com.lorvira.yun.beans;

import java.util.List;

/**
 * The address book: people grouped by the first letter of their name, "other" for the rest.
 */
public class ContactBean {

    public static class DataBean {
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        /**
         * The field names are single capital letters, so JSON keys "A" to "Z" bind by exact,
         * case-sensitive name; a lower-case key such as "a" would not match.
         */
        public static class ListBean {
            private List<Bean> A;
            private List<Bean> B;
            private List<Bean> C;
            private List<Bean> D;
            private List<Bean> E;
            private List<Bean> F;
            private List<Bean> G;
            private List<Bean> H;
            private List<Bean> I;
            private List<Bean> J;
            private List<Bean> K;
            private List<Bean> L;
            private List<Bean> M;
            private List<Bean> N;
            private List<Bean> O;
            private List<Bean> P;
            private List<Bean> Q;
            private List<Bean> R;
            private List<Bean> S;
            private List<Bean> T;
            private List<Bean> U;
            private List<Bean> V;
            private List<Bean> W;
            private List<Bean> X;
            private List<Bean> Y;
            private List<Bean> Z;
            /**
             * other is typed with OtherBean, a subclass of Bean, so its entries can be handled
             * wherever a Bean is expected.
             */
            private List<OtherBean> other;

            /**
             * Each getter returns the parsed list itself, not a copy, so changes made through it
             * alter this object.
             */
            public List<Bean> getA() {
                return A;
            }

            public List<Bean> getB() {
                return B;
            }

            public List<Bean> getC() {
                return C;
            }

            public List<Bean> getD() {
                return D;
            }

            public List<Bean> getE() {
                return E;
            }

            public List<Bean> getF() {
                return F;
            }

            public List<Bean> getG() {
                return G;
            }

            public List<Bean> getH() {
                return H;
            }

            public List<Bean> getI() {
                return I;
            }

            public List<Bean> getJ() {
                return J;
            }

            public List<Bean> getK() {
                return K;
            }

            public List<Bean> getL() {
                return L;
            }

            public List<Bean> getM() {
                return M;
            }

            public List<Bean> getN() {
                return N;
            }

            public List<Bean> getO() {
                return O;
            }

            public List<Bean> getP() {
                return P;
            }

            public List<Bean> getQ() {
                return Q;
            }

            public List<Bean> getR() {
                return R;
            }

            public List<Bean> getS() {
                return S;
            }

            public List<Bean> getT() {
                return T;
            }

            public List<Bean> getU() {
                return U;
            }

            public List<Bean> getV() {
                return V;
            }

            public List<Bean> getW() {
                return W;
            }

            public List<Bean> getX() {
                return X;
            }

            public List<Bean> getY() {
                return Y;
            }

            public List<Bean> getZ() {
                return Z;
            }

            public List<OtherBean> getOther() {
                return other;
            }

            /**
             * Adds no members, so an OtherBean carries exactly the fields and getters of Bean.
             */
            public static class OtherBean extends Bean {
            }
        }
    }
}
