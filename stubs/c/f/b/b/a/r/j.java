// Stand-in for the Google Mobile Ads native ad (never delivered) and its loaded listener a_2.
package c.f.b.b.a.r;

public abstract class j {
    public interface a_2 {
        void a(j nativeAd);
    }

    // advertiser
    public abstract String a();

    // body
    public abstract String b();

    // call to action
    public abstract String c();

    // headline
    public abstract String d();

    // price
    public abstract String e();

    // star rating
    public abstract Double f();

    // store
    public abstract String g();
}
