#!/usr/bin/env python3
"""Stand-in for the ad server (not the real service): a small HTTP server for runs and tries here.

Start: python3 stubs/server/ad_server.py PORT [ADS_FILE]
It answers the library's POSTs (getBanner, impression, click, externalReport, videoReport) from
the ads of ADS_FILE (ads.json beside it by default), serves the files of files/ beside it under
/files/, and prints one line per request. "{server}" in the ads file stands for this server's URL.
"""
import json
import os
import sys
import threading
import time
import uuid
from http.server import SimpleHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
REPORTS = ('/impression', '/click', '/externalReport', '/videoReport')

lock = threading.Lock()
sessions = {}   # session token -> expiry (seconds since the epoch)
ad_tokens = {}  # ad token -> the place it was issued for


def session(request, ttl_minutes):
    """The request's session token while it lasts, else a new one."""
    token = request.get('sessionToken')
    with lock:
        if token not in sessions or sessions[token] <= time.time():
            token = uuid.uuid4().hex
            sessions[token] = time.time() + ttl_minutes * 60
    return {'sessionToken': token, 'sessionTTL': ttl_minutes}


def error(message, code):
    return {'responseStatus': 'ERROR', 'message': message, 'errorCode': code}


class Handler(SimpleHTTPRequestHandler):
    def __init__(self, *args, **kwargs):
        super().__init__(*args, directory=os.path.join(HERE, 'files'), **kwargs)

    def translate_path(self, path):
        # Only /files/... is served from the folder.
        return super().translate_path(path[len('/files'):] if path.startswith('/files/') else '/-')

    def log_message(self, fmt, *args):
        pass

    def do_GET(self):
        print('GET %s' % self.path, flush=True)
        super().do_GET()

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get('Content-Length') or 0)).decode('utf-8')
        try:
            request = json.loads(body)
        except ValueError:
            request = None
        answer = self.answer(request)
        print('%s %s -> %s' % (self.path, body, json.dumps(answer)), flush=True)
        data = json.dumps(answer).encode('utf-8')
        self.send_response(200)
        self.send_header('Content-Type', 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def answer(self, request):
        if not isinstance(request, dict):
            return error('request is not a JSON object', 1)
        with open(self.server.ads_file, encoding='utf-8') as f:
            ads = json.load(f)
        ttl = ads.get('sessionTTL', 30)
        if self.path == '/getBanner':
            place = request.get('adPlaceId')
            if not place:
                return error('adPlaceId is missing', 2)
            answer = session(request, ttl)
            ad = ads['places'].get(place)
            if ad is None:
                answer['responseStatus'] = 'OK_EMPTY'
                return answer
            token = uuid.uuid4().hex
            with lock:
                ad_tokens[token] = place
            server = 'http://%s' % self.headers.get('Host')
            answer.update(json.loads(json.dumps(ad).replace('{server}', server)))
            answer.update(responseStatus='OK', token=token)
            return answer
        if self.path in REPORTS:
            with lock:
                known = request.get('token') in ad_tokens
            if not known:
                return error('unknown token: %s' % request.get('token'), 3)
            answer = session(request, ttl)
            answer['responseStatus'] = 'OK'
            return answer
        return error('unknown request: %s' % self.path, 4)


def main():
    if len(sys.argv) < 2:
        sys.exit('usage: ad_server.py PORT [ADS_FILE]')
    server = ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1])), Handler)
    server.ads_file = sys.argv[2] if len(sys.argv) > 2 else os.path.join(HERE, 'ads.json')
    print('ad server stand-in on http://127.0.0.1:%d' % server.server_port, flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
