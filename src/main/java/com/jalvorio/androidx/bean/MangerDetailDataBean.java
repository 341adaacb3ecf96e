/*
 * Holds a shop account's detail reply: a result code and a data object with avatar, name, account,
 * role image, two flags and a wallet of three amounts. Values from the server sit in private
 * fields with accessors, while localAvatar, localName, role_type_img, isLocal and isOnlineStore
 * are public fields without accessors. The amounts are text, so any arithmetic on them needs
 * parsing first.
 */
package com.jalvorio.androidx.bean;

public class MangerDetailDataBean {

    private int code;
    /**
     * Null when the reply has no data.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Shop avatar; null when the shop has none, and localAvatar is shown instead.
         */
        private String headimg;
        /**
         * Shop name; null when unset, and localName is shown instead.
         */
        private String title;
        /**
         * Sign-in account; null when the shop has no account of its own.
         */
        private String username;
        /**
         * Null when the reply omits the wallet; read its amounts only after checking it.
         */
        private BusinessWalletBean businessWallet;
        /**
         * Fallbacks for a null headimg or title, as those fields' notes say; nothing in this class
         * chooses between the two, so the caller must.
         */
        public String localAvatar;
        public String localName;
        /**
         * Picture of the shop's role level.
         */
        public String role_type_img;
        /**
         * 1 when the shop sells locally.
         */
        public int isLocal;
        /**
         * 1 when the shop has an online store.
         */
        public int isOnlineStore;

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public BusinessWalletBean getBusinessWallet() {
            return businessWallet;
        }

        public void setBusinessWallet(BusinessWalletBean businessWallet) {
            this.businessWallet = businessWallet;
        }

        /**
         * All three amounts are strings as received, so comparing them as text orders "10" before
         * "9", which is string order, not numeric order.
         */
        public static class BusinessWalletBean {

            /**
             * Available balance.
             */
            private String balance;
            /**
             * Money held back.
             */
            private String freezeMoney;
            /**
             * Total taken out so far.
             */
            private String species;

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public String getFreezeMoney() {
                return freezeMoney;
            }

            public void setFreezeMoney(String freezeMoney) {
                this.freezeMoney = freezeMoney;
            }

            public String getSpecies() {
                return species;
            }

            public void setSpecies(String species) {
                this.species = species;
            }
        }
    }
}
