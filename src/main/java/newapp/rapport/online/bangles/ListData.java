/*
 * Holds one cart row (title, image URL, amount, quantity, product number and total stock), which
 * Cart fills through plain accessors.
 */
package newapp.rapport.online.bangles;

public class ListData
{
    String title;
    String imgResId;
    /**
     * Kept as a boxed Double, so getAmd throws NullPointerException if called before setAmd.
     */
    Double amd;
    int qty;
    String productno;

    public int getTotal_qty() {
        return total_qty;
    }

    public void setTotal_qty(int total_qty) {
        this.total_qty = total_qty;
    }

    int total_qty;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgResId() {
        return imgResId;
    }

    public void setImgResId(String imgResId) {
        this.imgResId = imgResId;
    }

    public double getAmd() {
        return amd;
    }

    public void setAmd(double amd) {
        this.amd = amd;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getProductno() {
        return productno;
    }

    public void setProductno(String productno) {
        this.productno = productno;
    }
}
