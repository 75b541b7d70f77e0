/*
 * Integer constants that identify raw resource files, each a distinct value one higher than the
 * one before, so every name maps to exactly one resource.
 */
package base.project;

public final class R$raw {
	public static final int applovin_consent_flow_privacy_policy=0x7f120000;
	public static final int applovin_consent_flow_terms_of_service_and_privacy_policy=0x7f120001;
	public static final int applovin_consent_flow_unified_cmp=0x7f120002;
	public static final int firebase_common_keep=0x7f120003;
	public static final int omsdk_v1_4_12=0x7f120004;
}
