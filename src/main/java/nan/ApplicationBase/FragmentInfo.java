package nan.ApplicationBase;

/**
 * What a fragment is opened with. This base carries nothing; subclasses add their data.
 */
public class FragmentInfo {
}
