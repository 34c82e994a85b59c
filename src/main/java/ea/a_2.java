package ea;

/** A provider. */
public interface a_2 extends app.util.Supplier {
}
