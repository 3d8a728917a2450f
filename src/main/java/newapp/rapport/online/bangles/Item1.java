/*
 * Holds the six text values of one product as a category grid shows it, stored exactly as passed
 * in, with a getter for each value except the product number.
 */
package newapp.rapport.online.bangles;

/**
 * One product cell of a category grid.
 */
public class Item1 {
    String image;
    String title;
    String amount;
    String discount;
    String disc_amount;
    String productno;

    /**
     * Nothing is parsed or checked here, so amount, discount and discounted amount stay strings
     * and any caller doing arithmetic must parse them itself.
     */
    public Item1(String image, String title, String amount, String discount, String disc_amount, String productno) {
        this.image = image;
        this.title = title;
        this.amount = amount;
        this.discount = discount;
        this.disc_amount = disc_amount;
        this.productno = productno;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDisc_amount() {
        return disc_amount;
    }
}
