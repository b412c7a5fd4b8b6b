package kr.ai.jdo.aptquiz;

/**
 * 광고 제거 권한 결정 로직을 순수 함수로 분리한 것.
 *
 * 핵심: 조회에 실패(ok=false)했다고 보유를 박탈하면 안 된다. 실패는 '기존 상태 유지'로 처리하고,
 * 전체 구매 목록에 구매가 없을 때만 보유를 내린다.
 */
final class Entitlement {

    static final String PRODUCT = "remove_ads";

    /** Purchase.getPurchaseState() 값. */
    static final int OTHER = 0;       // 알 수 없음
    static final int PURCHASED = 1;   // 결제 완료 → 권한 부여
    static final int PENDING = 2;     // 결제 보류 → 아직 미부여, PENDING 표시만

    private Entitlement() {
    }

    /**
     * 저장된 권한 값을 고른다(순수 함수). 새 키가 있으면 그 값, 없으면 기존 값.
     *
     * @param hasKey 새 키가 기록돼 있었는지
     * @param saved  새 키의 값
     * @param def    기존 값
     */
    static boolean savedOwned(boolean hasKey, boolean saved, boolean def) {
        // Falls back to the old value only when the new key was never written, so a stored false
        // still overrides an old true.
        return hasKey ? saved : def;
    }

    /**
     * 결과를 합쳐 (보유 권한, PENDING 표시) 를 결정한다 — 순수 함수.
     *
     * @param ownedNow 조회 전 현재 보유 상태
     * @param ok       조회 성공 여부
     * @param fullList 전체 구매 목록을 받은 경우인지
     * @param states   구매 상태 값들(PURCHASED/PENDING/...)
     * @return [owned, pending]
     */
    static boolean[] decide(boolean ownedNow, boolean ok, boolean fullList, int[] states) {
        // A failed query returns the current ownership unchanged and never shows pending, so a
        // network error cannot remove ads someone paid for.
        if (!ok) {
            // 조회 실패 → 보유 보존(박탈 안 함)
            return new boolean[]{ownedNow, false};
        }
        boolean signalPurchased = false;
        boolean pending = false;
        if (states != null) {
            for (int s : states) {
                // Any PURCHASED entry wins, even when other entries are PENDING or unknown; a null
                // or empty array yields no signals.
                if (s == PURCHASED) {
                    signalPurchased = true;
                } else if (s == PENDING) {
                    pending = true;
                }
            }
        }
        if (signalPurchased) {
            return new boolean[]{true, false};
        }
        // 전체 목록에 구매가 없으면 보유 해제(보류면 PENDING 표시).
        if (fullList) {
            // Only a complete list proves there is no purchase, so only here does ownership drop
            // to false.
            return new boolean[]{false, pending};
        }
        // 부분 결과면 보유 상태는 유지하고 PENDING만 반영.
        return new boolean[]{ownedNow, pending};
    }
}
