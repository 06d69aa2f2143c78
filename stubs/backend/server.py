"""Stand-in for the app's backend: the PHP endpoints under /backend/api/ on the app's https hosts
under .example, which can't be had here. It answers every endpoint the app calls from SQLite tables
(schema and seed in seed.sql, run at every start) and stores what is posted. A GET of any image under
/resources/ answers placeholder.png.

Usage: python3 stubs/backend/server.py PORT [DB_FILE]
PORT 0 takes a free port; the port is printed first. DB_FILE defaults to an in-memory database.
"""
import json
import sqlite3
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from pathlib import Path
from urllib.parse import parse_qs, urlparse

NAMES = """LEFT JOIN users u ON u.id = r.user_id
    LEFT JOIN organizations o ON o.id = r.org_ref
    LEFT JOIN police_stations p ON p.id = r.police_station_ref
    LEFT JOIN crime_types c ON c.id = r.crime_ref
    LEFT JOIN crime_subtypes s ON s.id = r.crime_subtype_ref"""

# Endpoint -> (SQL, request parameters bound in order). Each answers a JSON array of its rows.
QUERIES = {
    "getOrganizationName.php": ("SELECT id, name, org_type_logo FROM organizations ORDER BY id", []),
    "getCrimeName.php": ("SELECT id, name, crime_type_icon, icon_path FROM crime_types"
                         " WHERE org_ref = ? ORDER BY id", ["org_ref"]),
    "getPoliceName.php": ("SELECT id, name FROM police_stations WHERE district_name = ? ORDER BY id",
                          ["districtName"]),
    "getUserInfo_2.php": ("SELECT id, full_name FROM users WHERE email = ?", ["user_email"]),
    "getCrimeSubType.php": ("SELECT id, name FROM crime_subtypes WHERE crime_ref = ? ORDER BY id",
                            ["crime_ref"]),
    "getCrimePlace.php": ("SELECT id, name FROM crime_places WHERE crime_subtype_ref = ? ORDER BY id",
                          ["crime_subtype_ref"]),
    "getCrimeName_2.php": ("SELECT name FROM crime_types WHERE id = ?", ["crime_id"]),
    "getOrganization_name_2.php": ("SELECT name FROM organizations WHERE id = ?", ["org_ref"]),
    "getFormFragment_1Data.php": ("SELECT r.*, u.full_name AS user_name, o.name AS org_name,"
                                  " p.name AS police_name, c.name AS crime_name, s.name AS crime_subType,"
                                  " pl.name AS crime_place FROM requests r " + NAMES +
                                  " LEFT JOIN crime_places pl ON pl.id = r.crime_place_ref"
                                  " WHERE r.id = ?", ["request_id"]),
    "getCyberCrimeData.php": ("SELECT u.full_name AS user_name, o.name AS org_name, p.name AS police_name,"
                              " c.name AS crime_name, s.name AS crime_subType, cc.social_media,"
                              " cc.comp_name, cc.comp_contact, cc.comp_address, cc.comp_details,"
                              " cc.hacked_link, cc.fake_link, cc.current_link, cc.sus_details,"
                              " r.create_date FROM cyber_crimes cc JOIN requests r ON r.id = cc.request_id "
                              + NAMES + " WHERE cc.request_id = ?", ["request_id"]),
    "getMediaPreviousData.php": ("SELECT id, name, type, caption FROM media WHERE request_id = ? ORDER BY id",
                                 ["request_id"]),
    "getItemPreviousData.php": ("SELECT item_type, item_condition, quantity, price, photo FROM items"
                                " WHERE request_id = ? ORDER BY id", ["request_id"]),
    "getSuspectPreviousData.php": ("SELECT arm_details, vehicle_details, last_location, suspect_details, photo"
                                   " FROM suspects WHERE request_id = ? ORDER BY id", ["request_id"]),
    "getVictimPreviousData.php": ("SELECT full_name, contact, address, age, gender_ref, victim_condition, photo"
                                  " FROM victims WHERE request_id = ? ORDER BY id", ["request_id"]),
}

HELP_ME_FIELDS = ["crime_type_ref", "org_type_ref", "subject", "complain_body", "spot_lat", "spot_long",
                  "email", "area_name", "police_station_ref", "complain_priority", "image",
                  "districtName", "locality", "feature"]
UPDATE_FIELDS = ["crime_subtype_ref", "place_ref", "total_victim", "total_injured", "total_death",
                 "total_suspect", "item_lost", "money_lost", "subject", "details"]


class Backend:
    def __init__(self, db_file):
        self.db = sqlite3.connect(db_file, check_same_thread=False, isolation_level=None)
        self.db.row_factory = sqlite3.Row
        self.db.executescript((Path(__file__).parent / "seed.sql").read_text())
        self.lock = threading.Lock()

    def answer(self, endpoint, params):
        """Returns the reply body for an endpoint, or None when there is no such endpoint."""
        arg = lambda name: params.get(name, [""])[0]
        with self.lock:
            if endpoint in QUERIES:
                sql, names = QUERIES[endpoint]
                rows = [dict(row) for row in self.db.execute(sql, [arg(n) for n in names])]
                if endpoint == "getFormFragment_1Data.php" and not rows:
                    return "null"
                return json.dumps(rows)
            if endpoint == "saveComplainReport_1.php":
                try:
                    cursor = self.db.execute(
                        "INSERT INTO requests (user_id, request_type_ref, crime_ref, org_ref, police_station_ref,"
                        " victim_type_ref, victim_priority_ref) VALUES (?, ?, ?, ?, ?, ?, ?)",
                        [arg(n) for n in ["user_id", "request_type_ref", "crime_ref", "org_ref",
                                          "police_station_ref", "victim_type_ref", "victim_priority_ref"]])
                except sqlite3.Error:
                    return "failed"
                return str(cursor.lastrowid)
            if endpoint == "updateComplainReport.php":
                cursor = self.db.execute(
                    "UPDATE requests SET crime_subtype_ref = ?, crime_place_ref = ?, total_victim = ?,"
                    " total_injured = ?, total_death = ?, total_suspect = ?, item_lost = ?, money_lost = ?,"
                    " subject = ?, details = ? WHERE id = ?",
                    [arg(n) for n in UPDATE_FIELDS + ["request_id"]])
                return "success" if cursor.rowcount else "no such request"
            if endpoint == "postHelpMeData.php":
                self.db.execute("INSERT INTO help_me_requests (%s) VALUES (%s)"
                                % (", ".join(HELP_ME_FIELDS), ", ".join("?" * len(HELP_ME_FIELDS))),
                                [arg(n) for n in HELP_ME_FIELDS])
                return "Data inserted successfully...."
        return None


class Handler(BaseHTTPRequestHandler):
    def handle_request(self):
        url = urlparse(self.path)
        params = parse_qs(url.query, keep_blank_values=True)
        length = int(self.headers.get("Content-Length") or 0)
        if length:
            body = parse_qs(self.rfile.read(length).decode(), keep_blank_values=True)
            params.update(body)
        if self.command == "GET" and url.path.startswith("/resources/"):
            return self.send(200, "image/png", (Path(__file__).parent / "placeholder.png").read_bytes())
        body = None
        if url.path.startswith("/backend/api/"):
            body = self.server.backend.answer(url.path[len("/backend/api/"):], params)
        self.send(200 if body is not None else 404, "text/html; charset=UTF-8",
                  (body if body is not None else "not found").encode())

    def send(self, status, content_type, data):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    do_GET = do_POST = handle_request

    def log_message(self, format, *args):
        pass


def main():
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    server.backend = Backend(sys.argv[2] if len(sys.argv) > 2 else ":memory:")
    print(server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
