/*
 * A package-private final implementation of CollectionUtils.Predicate with no members of its own.
 */
package au.com.velnelor.express.common.auth;

import au.com.velnelor.express.common.utils.CollectionUtils;

final class AuthPredicate implements CollectionUtils.Predicate {
}
