#!/usr/bin/env python3
"""Prints README's "Not yet in the build" table from build-excludes.txt.

Usage: tools/excludes-report.py  (from the project root). Each left-out file or folder gets the
reason of the first rule below whose prefix it starts with.
"""
import os

RULES = [
    ("dagger/", "a copy of dagger-android, which the build takes from the registry instead (one copy is built)"),
    (".2.kt", "a second piece of the file of the same name, which is built instead (one copy is built)"),
    ("com/fenvevo/merchant/ui/Fragments/PinPlus", "reader setup screens: wait for PinPlusSetupActivity, their base fragments and resources (issue 13)"),
    ("com/fenvevo/merchant/controllers/AirUsbDiscoveryController", "reader setup over USB: waits for PinPlusReaderHelper, the USB lookup and its events (issue 13)"),
    ("com/fenvevo/readerlib/utils/tlv/", "reader data: the TLV parser waits for its TLV object classes (issue 13)"),
    ("com/fenvevo/", "card-reader SDK: waits for its missing classes and the reader stand-in (issues 12, 13)"),
    ("de/lanrivel/", "card-reader audio link: waits for the SDK and the reader stand-in (issue 13)"),
    ("app/sumup/", "card checkout entry: waits for the payments part (issue 11), which holds its string sumup_checkout_selected_item_name"),
    ("app/payments/", "payments: waits for the payments view models and API models (issue 11)"),
    ("com/brilelor/library/payments/", "payments: waits for the payments models, repositories and Functions stand-in (issue 11)"),
    ("com/brilelor/feature/payments/", "payments screen: waits for PaymentFragment and TransactionViewModel (issue 11)"),
    ("app/integrations/", "delivery partner: waits for the partner API models and Retrofit names (issue 10)"),
    ("app/jalravo/", "delivery partner: waits for JalravoKeyInterceptor and the partner API (issue 10)"),
    ("com/brilelor/library/integrations/", "delivery partner: waits for IntegrationsViewModel and its sources (issue 10)"),
    ("app/insights/", "insights: waits for InsightsViewModel and the insights screens (issue 9)"),
    ("com/brilelor/feature/insights/", "insights: waits for InsightsViewModel, the domain models and list rows (issue 9)"),
    ("app/printer/", "printing: waits for the print use cases and models (issue 8)"),
    ("printing/", "printing: waits for the domain models and print resources (issue 8)"),
    ("com/brilelor/library/printer/", "printing: waits for the print queue, use cases and models (issue 8)"),
    ("com/brilelor/feature/settings/", "settings screen: its injector also sets PaymentsViewModel, not yet in the build (issue 11); the app graph sets its other fields"),
    ("app/menu/", "menu editor: waits for the editor fragments and view models (issue 7)"),
    ("com/brilelor/library/menu/", "menu: waits for MenuViewModel, the Menu model and the database (issues 3, 7)"),
    ("com/brilelor/feature/menu/", "menu editor: waits for the editor fragments, view models and list rows (issue 7)"),
    ("com/brilelor/feature/order/list/view/OrdersTabFragmentInjector", "order board: the injector waits for MenuViewModel (issue 7); the app graph sets the other fields"),
    ("com/brilelor/feature/order/list/view/OrderListFragmentInjector", "order board: the injector waits for IntegrationsViewModel (issue 10); the app graph sets the other fields"),
    ("app/order/", "order board: waits for the order screens and the Order model (issue 5)"),
    ("app/orderhistory/", "order history: waits for its fragment and the Order model (issue 5)"),
    ("com/brilelor/feature/order/", "order board: waits for OrdersTabFragment, OrderListFragment and the Order model (issues 3, 5)"),
    ("com/brilelor/library/order/", "orders: waits for the Order model, the database and UpdateOrderUseCase (issues 3, 5)"),
    ("com/brilelor/library/billing/", "subscription check: waits for the billing client names and the Functions stand-in (issue 4)"),
    ("app/billing/", "subscription check: waits for the billing models (issue 4)"),
    ("com/brilelor/library/settings/", "settings sync: waits for SettingsRepository, the Settings model and the Firebase stand-ins (issues 3, 4)"),
    ("com/brilelor/library/tracking/", "tracking: waits for TrackingViewModel and OnboardingView (issue 4)"),
    ("com/brilelor/feature/onboarding/", "onboarding pager and sync page: wait for MenuViewModel, IntegrationsViewModel and OrdersViewModel (issues 5, 7, 10)"),
    ("com/brilelor/feature/main/", "MainActivity's remaining fields: waits for the view models and the realtime watcher (issues 4-11)"),
    ("com/brilelor/feature/coordinator/", "CoordinatorFragment's settings field: waits for SettingsViewModel (issue 4)"),
    ("app/coordinator/", "coordinator subcomponent: waits for the settings view model (issue 4)"),
    ("app/main/", "MainActivity's view model bindings: wait for the eight view models (issues 4-11)"),
    ("app/ui/injection/", "settings and payment-authorization subcomponents: wait for their fragments (issues 8, 11)"),
    ("app/di/", "Firebase Firestore, Functions and HTTP providers: wait for the Firebase stand-ins (issue 3)"),
    ("com/brilelor/library/database/datasource/database/provider/", "database: DatabaseModule waits for SyncPreferences (library/settings) to join the build (issue 3)"),
    ("com/brilelor/library/database/", "database: DatabaseFirestore and the repositories over it wait for the Firestore stand-in (issue 3)"),
    ("com/brilelor/base/core/", "shared core: waits for the domain models, groupie and fast-scroll stand-ins and view pieces (issue 3)"),
    ("app/", "shared core: waits for the domain models, AppState and the list rows (issue 3)"),
]


def reason(path):
    for prefix, text in RULES:
        if path.startswith(prefix) or (prefix.startswith(".") and path.endswith(prefix)):
            return text
    return "waits for missing classes"


entries = [l.strip() for l in open("build-excludes.txt") if l.strip() and not l.startswith("#")]
print("| Left out | Why |\n|---|---|")
for entry in entries:
    print(f"| `src/main/java/{entry}` | {reason(entry)} |")
