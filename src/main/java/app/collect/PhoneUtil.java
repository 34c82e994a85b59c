package app.collect;

import text.StringValidator;

/**
 * Outils de normalisation et comparaison de numéros de téléphone.
 */
public abstract class PhoneUtil {
    /**
     * Vérifie si deux numéros de téléphone représentent le même numéro internationalement.
     *
     * <p>Tolérant à :
     * <ul>
     *   <li>Formats internationaux : +33... vs 0...</li>
     *   <li>Formats nationaux : 06... vs +336...</li>
     *   <li>Espaces, tirets, points (gérés par la normalisation)</li>
     * </ul>
     *
     * @param phone1 Premier numéro (E.164, peut être null ou au format national)
     * @param phone2 Second numéro (E.164, peut être null ou au format national)
     * @return true si les numéros représentent internationalement le même numéro
     */
    public static boolean isSamePhone(String phone1, String phone2) {
        // Both sides must convert to E.164 first. A null, blank or digitless input makes the
        // result false, even when both inputs are null.
        String normalized1 = toE164(phone1);
        if (normalized1 == null) return false;

        String normalized2 = toE164(phone2);
        if (normalized2 == null) return false;

        // Match exact
        if (normalized1.equals(normalized2)) return true;

        // Comparaison sur la forme normalisée des deux numéros
        return normalizeForCompare(normalized1).equals(normalizeForCompare(normalized2));
    }

    /**
     * Normalise un numéro pour comparaison : retire le + initial, puis applique
     * {@link StringValidator#normalize(String)} aux numéros d'au moins 9 chiffres.
     *
     * @param phone Numéro E.164
     * @return Version normalisée pour comparaison
     */
    public static String normalizeForCompare(String phone) {
        // Supprimer le + si présent (on a déjà une représentation normalisée)
        String normalized = phone.startsWith("+") ? phone.substring(1) : phone;
        
        // Numéro français au format international (33 suivi d'au moins 9 chiffres)
        if (normalized.startsWith("33") && normalized.length() >= 11) {
            // phone must be non-null. isSamePhone only passes values that toE164 has already
            // checked.
            return StringValidator.normalize(normalized);
        }
        
        // Autres numéros d'au moins 9 chiffres
        if (normalized.length() >= 9) {
            return StringValidator.normalize(normalized);
        }
        
        // Numbers shorter than 9 characters after the plus, such as "12345", are compared as they
        // are, without StringValidator.normalize.
        return normalized;
    }

    /**
     * Convertit un numéro de téléphone en format E.164 (standard international).
     *
     * <p>Règles par défaut (préfixe pays français +33) :
     * <ul>
     *   <li>Si déjà au format E.164 (commence par +) : conservé tel quel sauf nettoyage mineur</li>
     *   <li>Si commence par 0 : remplace par +33 (ex: 06... → +336...)</li>
     *   <li>Si commence par 00 : remplace par + (ex: 0033... → +33...)</li>
     *   <li>Si déjà au format international de 11 chiffres (33...) : ajoute on +</li>
     *   <li>Supprime les espaces, tirets, points</li>
     * </ul>
     *
     * @param phone Numéro brut (format libre)
     * @return Numéro E.164 normalisé, ou null si invalide
     */
    public static String toE164(String phone) {
        // Returns null instead of throwing, so isSamePhone treats missing input as a non-match.
        if (phone == null || StringValidator.isBlank(phone)) return null;

        // Supprimer tout sauf chiffres et +
        String cleaned = phone.replaceAll("[^\\d+]", "");
        // Input with no digit and no plus, such as "abc", cleans to empty and yields null.
        if (cleaned.length() == 0) return null;

        // Si déjà E.164 (commence par +)
        if (cleaned.startsWith("+")) {
            // Supprimer les éventuels espaces/tirets résiduels
            String withoutPlus = cleaned.substring(1);
            // The first cleanup keeps every plus, not only the leading one. This step drops the
            // others, so "+33+612" becomes "+33612" and "+" alone yields null.
            String digitsOnly = withoutPlus.replaceAll("\\D", "");
            return digitsOnly.length() == 0 ? null : ("+" + digitsOnly);
        }

        // Enlever tous les caractères non-chiffres
        String digitsOnly = cleaned.replaceAll("\\D", "");
        
        // Préfixe 00 -> +
        if (digitsOnly.startsWith("00") && digitsOnly.length() > 2) {
            // This must run before the single-zero rule, or "0033612345678" would become
            // "+33033612345678". Here it gives "+33612345678".
            return "+" + digitsOnly.substring(2);
        }
        
        // Préfixe français 0 -> +33
        if (digitsOnly.startsWith("0") && digitsOnly.length() >= 10) {
            // This applies only to ten or more digits: "0612345678" gives "+33612345678". Shorter
            // zero-led input falls through and keeps its zero.
            return "+33" + digitsOnly.substring(1);
        }
        
        // Numéro français sans préfixe, 9 chiffres commençant par 6 ou 7 -> +33
        if (digitsOnly.length() == 9 && (digitsOnly.charAt(0) == '6' || digitsOnly.charAt(0) == '7')) {
            // Exactly nine digits led by 6 or 7: "612345678" gives "+33612345678".
            return "+33" + digitsOnly;
        }
        
        // Numéro français déjà au format international 33 (11 chiffres)
        if (digitsOnly.startsWith("33") && digitsOnly.length() >= 11) {
            return "+" + digitsOnly;
        }
        
        // Sinon, ajouter juste le +
        return "+" + digitsOnly;
    }
}
