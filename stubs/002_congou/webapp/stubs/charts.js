/*
 * STAND-IN, not the real products: the two chart renderers of the portal's chart modules are Flash plug-ins that a
 * browser no longer runs. This script takes their place and draws the data it is given as a plain SVG chart.
 *  - swfobject with Open Flash Chart 2's SWF (gxt/chart/open-flash-chart.swf), which GXT's Chart widget embeds
 *    (OpenFlashChart, module 88020002): swfobject.embedSWF / removeSWF; like the SWF, the embedded element calls
 *    ofc_ready(id) and then draws the OFC JSON handed to its load(json).
 *  - FusionCharts' script object with its SWFs (FusionChartWidget, module 88020001): new FusionCharts(swf, id, width,
 *    height, debug, register), setDataXML / setDataURL (a <chart> or <graph> of <set label|name value color>),
 *    setTransparent, addParam, addVariable, setAttribute, setEncodeDataXML, render(container id), refreshMedia.
 * Chart kinds: line, columns, horizontal bars and pie (OFC element type; FusionCharts SWF name Line*, Pie* / Doughnut*,
 * Bar*, anything else columns). Axis ranges given by the data (min, max, steps) are kept, else taken from the values.
 */
(function () {
  var NS = 'http://www.w3.org/2000/svg';
  var COLOURS = ['#3366cc', '#dc3912', '#ff9900', '#109618', '#990099', '#0099c6', '#dd4477', '#66aa00'];

  function node(parent, name, attrs, text) {
    var e = document.createElementNS(NS, name);
    for (var k in attrs) e.setAttribute(k, attrs[k]);
    if (text != null) e.textContent = text;
    parent.appendChild(e);
    return e;
  }

  function num(v) {
    return v === undefined || v === null || v === '' || isNaN(Number(v)) ? null : Number(v);
  }

  // model: {title, kind: line|bar|hbar|pie, labels, values, colours, colour, min, max, steps, xmin, xmax, empty}
  function draw(host, m) {
    while (host.firstChild) host.removeChild(host.firstChild);
    var w = host.clientWidth || 400, h = host.clientHeight || 300;
    var svg = node(host, 'svg', { width: w, height: h, 'class': 'chart-standin', 'data-kind': m.kind,
      'font-family': 'sans-serif', 'font-size': 11 });
    if (m.background) node(svg, 'rect', { width: w, height: h, fill: m.background });
    var top = 10;
    if (m.title) {
      node(svg, 'text', { x: w / 2, y: 20, 'text-anchor': 'middle', 'font-size': 14 }, m.title);
      top = 32;
    }
    if (!m.values.length) {
      node(svg, 'text', { x: w / 2, y: h / 2, 'text-anchor': 'middle' }, m.empty || 'No data to display.');
      return;
    }
    if (m.kind === 'pie') {
      var total = 0, a = -Math.PI / 2, cx = w / 2, cy = (top + h) / 2, r = Math.max(10, Math.min(w, h - top) / 2 - 40);
      m.values.forEach(function (v) { total += Math.max(v, 0); });
      m.values.forEach(function (v, i) {
        var b = a + 2 * Math.PI * Math.max(v, 0) / (total || 1), mid = (a + b) / 2;
        var p = node(svg, 'path', { 'class': 'value', fill: m.colours[i] || COLOURS[i % COLOURS.length], stroke: '#fff',
          d: 'M' + cx + ',' + cy + 'L' + (cx + r * Math.cos(a)) + ',' + (cy + r * Math.sin(a)) + 'A' + r + ',' + r + ' 0 ' +
            (b - a > Math.PI ? 1 : 0) + ' 1 ' + (cx + r * Math.cos(b)) + ',' + (cy + r * Math.sin(b)) + 'Z' });
        node(p, 'title', {}, m.labels[i] + ': ' + v);
        node(svg, 'text', { x: cx + (r + 14) * Math.cos(mid), y: cy + (r + 14) * Math.sin(mid),
          'text-anchor': Math.cos(mid) < 0 ? 'end' : 'start' }, m.labels[i] + ' ' + v);
        a = b;
      });
      return;
    }
    var hbar = m.kind === 'hbar', n = m.values.length;
    var lo = m.min, hi = m.max;
    var steps = m.steps;
    if (lo === null || hi === null || !steps) {
      // a round step of about a fifth of the range, the range widened to whole steps
      var from = lo === null ? Math.min(0, Math.min.apply(null, m.values)) : lo;
      var to = hi === null ? Math.max.apply(null, m.values) : hi;
      var raw = (to - from) / 5 || 1, mag = Math.pow(10, Math.floor(Math.log(raw) / Math.LN10));
      steps = steps || [1, 2, 2.5, 5, 10].map(function (f) { return f * mag; }).filter(function (f) { return f >= raw; })[0];
      if (lo === null) lo = Math.floor(from / steps) * steps;
      if (hi === null) hi = Math.ceil(to / steps) * steps || steps;
    }
    var L = hbar ? 70 : 55, R = w - 20, T = top + 8, B = h - 30;
    // value axis: left to right for horizontal bars, else bottom to top
    var pos = function (v) {
      var f = (Math.min(Math.max(v, lo), hi) - lo) / ((hi - lo) || 1);
      return hbar ? L + f * (R - L) : B - f * (B - T);
    };
    for (var t = lo, k = 0; t <= hi + 1e-9 && k < 100; t += steps, k++) {
      var p = pos(t);
      node(svg, 'line', hbar ? { x1: p, x2: p, y1: T, y2: B, stroke: '#ddd' } : { x1: L, x2: R, y1: p, y2: p, stroke: '#ddd' });
      node(svg, 'text', hbar ? { x: p, y: B + 14, 'text-anchor': 'middle' } : { x: L - 4, y: p + 4, 'text-anchor': 'end' },
        String(Math.round(t * 100) / 100));
    }
    node(svg, 'line', { x1: L, x2: hbar ? L : R, y1: B, y2: hbar ? T : B, stroke: '#666' });
    // category axis: slot i of n (or the x range min..max the data gives)
    var x0 = m.xmin === null ? 0 : m.xmin, x1 = m.xmax === null ? n - 1 : m.xmax;
    var slot = function (i) {
      return hbar ? T + (i + 0.5) * (B - T) / n : L + ((i - x0) + 0.5) * (R - L) / (x1 - x0 + 1);
    };
    var band = (hbar ? B - T : R - L) / (hbar ? n : x1 - x0 + 1), points = [], widest = 0;
    // category labels that would overlap: only every n-th one is written
    m.labels.forEach(function (l) {
      widest = Math.max(widest, String(l == null ? '' : l).replace(/[^\x00-\xff]/g, 'mm').length * 6.5 + 6);
    });
    var every = hbar ? 1 : Math.max(1, Math.ceil(widest / band));
    m.values.forEach(function (v, i) {
      var c = slot(i), colour = m.colours[i] || m.colour || COLOURS[0], shape;
      if (!hbar && (c < L || c > R)) return;
      if (i % every === 0) node(svg, 'text', hbar ? { x: L - 4, y: c + 4, 'text-anchor': 'end' } :
        { x: c, y: B + 14, 'text-anchor': 'middle' }, m.labels[i] == null ? '' : m.labels[i]);
      if (m.kind === 'line') {
        points.push(c + ',' + pos(v));
        shape = node(svg, 'circle', { 'class': 'value', cx: c, cy: pos(v), r: 3.5, fill: colour });
      } else if (hbar) {
        shape = node(svg, 'rect', { 'class': 'value', x: L, y: c - band * 0.3, width: pos(v) - L, height: band * 0.6, fill: colour });
      } else {
        shape = node(svg, 'rect', { 'class': 'value', x: c - band * 0.3, y: pos(v), width: band * 0.6, height: B - pos(v), fill: colour });
      }
      node(shape, 'title', {}, (m.labels[i] == null ? '' : m.labels[i] + ': ') + v);
    });
    if (points.length) svg.insertBefore(node(svg, 'polyline', { points: points.join(' '), fill: 'none',
      stroke: m.colour || COLOURS[0], 'stroke-width': 2 }), svg.querySelector('circle'));
  }

  // draws now and again whenever the host changes its size (the portal lays its pages out after adding them)
  function show(host, model) {
    host._chartModel = model;
    draw(host, model);
    if (window.ResizeObserver && !host._chartObserver) {
      var size = '';
      host._chartObserver = new ResizeObserver(function () {
        var now = host.clientWidth + 'x' + host.clientHeight;
        if (now !== size) {
          size = now;
          draw(host, host._chartModel);
        }
      });
      host._chartObserver.observe(host);
    }
  }

  // ---- Open Flash Chart 2 JSON (GXT's ChartModel) ----
  function fromOfc(json) {
    var c = typeof json === 'string' ? JSON.parse(json) : json || {};
    var el = (c.elements || [])[0] || {}, type = el.type || '';
    var xa = c.x_axis || {}, ya = c.y_axis || {}, m = { labels: [], values: [], colours: el.colours || [] };
    m.title = c.title && c.title.text;
    m.background = c.bg_colour;
    m.colour = el.colour;
    m.kind = type === 'pie' ? 'pie' : type === 'hbar' ? 'hbar' : type.indexOf('bar') === 0 ? 'bar' : 'line';
    var xl = xa.labels && (xa.labels.labels || xa.labels);
    (el.values || []).forEach(function (v, i) {
      if (v === null || typeof v !== 'object') {
        m.values.push(num(v));
      } else {
        m.values.push(num(v.value !== undefined ? v.value : v.top !== undefined ? v.top : v.right));
        if (v.colour) m.colours[i] = v.colour;
      }
      if (m.kind === 'pie') m.labels.push(v && (v.label || v.text));
    });
    if (m.kind === 'hbar') {
      m.labels = ya.labels || [];
      m.min = num(xa.min); m.max = num(xa.max); m.steps = num(xa.steps); m.xmin = m.xmax = null;
    } else if (m.kind !== 'pie') {
      m.labels = (xl instanceof Array ? xl : []).map(function (l) { return l && typeof l === 'object' ? l.text : l; });
      m.min = num(ya.min); m.max = num(ya.max); m.steps = num(ya.steps); m.xmin = num(xa.min); m.xmax = num(xa.max);
    }
    return m;
  }

  window.swfobject = {
    embedSWF: function (url, id, width, height, version, expressUrl, flashvars, params, attrs) {
      var old = document.getElementById(id);
      if (!old) return;
      var el = document.createElement('div');
      el.id = id;
      el.setAttribute('data-swf', url);
      el.style.width = /^\d+$/.test(width) ? width + 'px' : width;
      el.style.height = /^\d+$/.test(height) ? height + 'px' : height;
      el.style.overflow = 'hidden';
      old.parentNode.replaceChild(el, old);
      el.load = function (json) {
        show(el, fromOfc(json));
        return true;
      };
      var chartId = flashvars && flashvars.id || id;
      // as the SWF does once it is loaded: ask the page for its data, then tell it that the chart is ready
      setTimeout(function () {
        var data = window.open_flash_chart_data && window.open_flash_chart_data(chartId);
        if (data) el.load(data);
        if (window.ofc_ready) window.ofc_ready(chartId);
      }, 0);
    },
    removeSWF: function (id) {
      var el = document.getElementById(id);
      if (el && el.parentNode) el.parentNode.removeChild(el);
    }
  };

  // ---- FusionCharts XML ----
  function fromFusion(swf, xml) {
    var name = String(swf || '').replace(/^.*\//, '').replace(/\.swf.*$/i, '').toLowerCase();
    var m = { labels: [], values: [], colours: [], min: null, max: null, steps: null, xmin: null, xmax: null };
    m.kind = /^(pie|doughnut)/.test(name) ? 'pie' : /^line/.test(name) ? 'line' : /^bar/.test(name) ? 'hbar' : 'bar';
    if (!xml) return m;
    var doc = new DOMParser().parseFromString(xml, 'text/xml'), root = doc.documentElement;
    if (!root || root.nodeName === 'parsererror' || doc.getElementsByTagName('parsererror').length) {
      m.empty = 'Invalid XML data.';
      return m;
    }
    m.title = root.getAttribute('caption') || undefined;
    m.min = num(root.getAttribute('yAxisMinValue'));
    m.max = num(root.getAttribute('yAxisMaxValue'));
    var bg = root.getAttribute('bgColor');
    if (bg) m.background = '#' + bg.replace('#', '').split(',')[0];
    var sets = root.getElementsByTagName('set');
    for (var i = 0; i < sets.length; i++) {
      m.labels.push(sets[i].getAttribute('label') || sets[i].getAttribute('name') || '');
      m.values.push(num(sets[i].getAttribute('value')) || 0);
      if (sets[i].getAttribute('color')) m.colours[i] = '#' + sets[i].getAttribute('color').replace('#', '');
    }
    return m;
  }

  function FusionCharts(swf, id, width, height, debugMode, registerWithJS) {
    this.swf = swf;
    this.id = id;
    this.width = width;
    this.height = height;
    this.params = {};
    this.variables = {};
  }
  FusionCharts.prototype = {
    setDataXML: function (xml) { this.xml = xml; this.url = null; },
    setEncodeDataXML: function (xml) { this.setDataXML(decodeURIComponent(xml)); },
    setDataURL: function (url) { this.url = url; this.xml = null; },
    setTransparent: function (transparent) { this.transparent = transparent; },
    addParam: function (key, value) { this.params[key] = value; },
    addVariable: function (key, value) { this.variables[key] = value; },
    setAttribute: function (key, value) { this.variables[key] = value; },
    render: function (containerId) {
      var box = document.getElementById(containerId), self = this;
      if (!box) return;
      var el = document.createElement('div');
      el.id = this.id;
      el.setAttribute('data-swf', this.swf);
      el.style.width = /^\d+$/.test(this.width) ? this.width + 'px' : this.width;
      el.style.height = /^\d+$/.test(this.height) ? this.height + 'px' : this.height;
      el.style.overflow = 'hidden';
      if (!this.transparent) el.style.background = '#fff';
      box.innerHTML = '';
      box.appendChild(el);
      this.element = el;
      if (this.url) {
        fetch(this.url).then(function (r) { return r.text(); }).then(function (xml) {
          show(el, fromFusion(self.swf, xml));
        }, function () { show(el, fromFusion(self.swf, '<')); });
      } else {
        show(el, fromFusion(this.swf, this.xml));
      }
    },
    refreshMedia: function () {
      if (this.element) show(this.element, this.element._chartModel);
    }
  };
  window.FusionCharts = FusionCharts;
})();
