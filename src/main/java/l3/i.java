package l3;

/** A provider. */
public interface i extends app.util.Supplier {
}
