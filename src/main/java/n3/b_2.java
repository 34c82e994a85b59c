package n3;

/** A provider. */
public interface b_2 extends app.util.Supplier {
}
